/*
 * Shows a two-tab record screen: a TabLayout sits over a ViewPager whose pages are two
 * InvoiceRecordFragment instances, one created with the key INVOICE_RECORD and one with
 * COMPANYILLEGAL. initViews fills the fragment list first, then sets the adapter, and wires the
 * tabs to the pager last so the tabs take their labels from getPageTitle.
 */
package com.briletec.invoice.ui.me.order.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.briletec.invoice.R;

import java.util.ArrayList;
import java.util.List;

import app.client.invoice.ui.me.order.record.InvoiceRecordFragment;

/**
 * 发票消费记录
 */
public class InvoiceRecordActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    public TabLayout mTablayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;

    /**
     * Tab labels are matched to fragments by index. getPageTitle indexes this array with the pager
     * position, so it must hold at least as many entries as the fragments list.
     */
    private String[] titles = {"识别&查验", "风险分析"};
    /**
     * Filled once in initViews. The adapter reads its size and items, so the pager has pages only
     * after that call.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_invoice_record);
    }

    @Override
    public void initViews() {
        setToolbarTitle("消费记录");
        fragments.add(InvoiceRecordFragment.newInstance("INVOICE_RECORD"));
        fragments.add(InvoiceRecordFragment.newInstance("COMPANYILLEGAL"));

        mViewpager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
        mTablayout.setupWithViewPager(mViewpager);
    }

    /**
     * The adapter is an inner, non-static class so it can read the activity's titles and
     * fragments. It returns the prebuilt fragment for each position instead of creating a new one.
     */
    public class RecordPagerAdapter extends FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        // tab title of a page
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        // fragment shown on a page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}

/*
 * Hosts two invoice list tabs in a ViewPager, the first for invoices awaiting review and the
 * second for reviewed ones, each a PendingReviewFragment created with its own type constant.
 * initData builds both fragments, attaches the pager to the TabLayout and registers the activity
 * as the title bar listener. The title bar's right button toggles batch mode on the first fragment
 * only. A page listener hides that button while the second tab is selected.
 */
package com.briletec.invoice.ui.invoice.pending_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class PendingReviewActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    public TabLayout mTablayout;

    /**
     * ViewPager
     */
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;


    /**
     * Tab labels are read by position in getPageTitle, so their order must match the order in
     * which initData adds the fragments.
     */
    private String[] tabTitles = new String[]{"待审核", "已审核"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the list so the right title button can reach the pending tab's fragment
     * directly.
     */
    private PendingReviewFragment pendingFragment;

    /**
     * 启动待审核发票页面
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PendingReviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        setMainTitle("待审核发票");
        getTitleBar().setMainTitleRightText("批量审核");

        // The pending fragment goes in first, at index 0, which the page listener below relies on
        // when it shows or hides the batch button.
        pendingFragment = PendingReviewFragment.newInstance(PendingReviewFragment.PENDING_REVIEW_TYPE);
        fragments.add(pendingFragment);
        fragments.add(PendingReviewFragment.newInstance(PendingReviewFragment.AUDITED_TYPE));

        mViewpager.setAdapter(new PendingReviewActivity.PendingReviewPagerAdapter(K()));
        mTablayout.setupWithViewPager(mViewpager);

        getTitleBar().setListener(this);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the pending tab; on the reviewed tab the batch button is hidden, so it
                // cannot toggle the pending fragment from there.
                if (i == 0) {
                    getTitleBar().getRightBtn().setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().getRightBtn().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.pending_review_layout);
    }

    @Override
    public void onRightIconClickListener(View rightView) {
        super.onRightIconClickListener(rightView);
        if (pendingFragment != null) {
            pendingFragment.toggleBatchMode();
        }
    }


    public class PendingReviewPagerAdapter extends FragmentPagerAdapter {

        public PendingReviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}

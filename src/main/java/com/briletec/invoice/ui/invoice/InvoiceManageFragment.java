/*
 * Shows two InvoiceFragment pages in a ViewPager under two tab labels, with a title bar whose
 * right text switches an export mode on and off. The shared state is the static exporting flag:
 * toggleExportMode flips it on a right-title click, while a tab change, an InvoiceEmptyState event
 * and onDestroy clear it. After each change the right text is reset to "导出" or "取消" and
 * refreshBottomBar is called on the affected page or pages. initView must run first, since it
 * registers with EventBus, fills the page list and attaches the adapter; onDestroy unregisters.
 * Tab-label clicks only move the pager, whose page-change listener then runs onTabSelected for
 * styling and tracking.
 */
package com.briletec.invoice.ui.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briletec.invoice.R;

import app.invoice.main.stat.ActionType;
import shared.common.core.base.fragment.BaseFragment;

import app.invoice.dialog.InvoiceEmptyState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceManageFragment extends BaseFragment {

    @BindView(R.id.common_viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.tv_tab_history)
    public TextView mTvTabHistory;
    @BindView(R.id.tv_tab_passenger)
    public TextView mTvTabPassenger;
    /**
     * Filled in initView; index i is the title of fragments.get(i), and getPageTitle reads it by
     * position.
     */
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    private static final String SUBJECT_ID_KEY = "SUBJECTID";
    private static final String ENTYPE_KEY = "ENTYPE";

    /**
     * Because it is static, every instance shares this one flag. It is cleared on a tab change, on
     * InvoiceEmptyState and in onDestroy.
     */
    public static boolean exporting = false;// 是否处于导出状态

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(container, R.layout.fragment_invoice_viewpager);
    }

    public static InvoiceManageFragment newInstance() {
        InvoiceManageFragment fragment = new InvoiceManageFragment();
        return fragment;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without it onEvent never receives
        // InvoiceEmptyState.
        EventBus.getDefault().register(this);
        titles = new String[]{"查验记录", "客运发票"};
        initTitleBar();

        getTitleBar().setMainTitle("发票夹");
        getTitleBar().setMainTitleRightText("导出");

        // Both pages are separate InvoiceFragment instances, which the casts in onTabSelected,
        // onEvent and toggleExportMode depend on.
        fragments.add(InvoiceFragment.newInstance());
        fragments.add(InvoiceFragment.newInstance());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // With only two pages, this keeps the page not shown from being torn down while the user
        // swipes.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls from the tab labels alike, so
                // styling lives in one place.
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }

    /**
     * 设置页面切换状态
     */
    public void onTabSelected(int position) {
        // 默认全部取消
        exporting = false;
        // exporting was just set to false, so the right text always ends as "导出" here.
        getTitleBar().setMainTitleRightText("导出");
        if (exporting) {
            getTitleBar().setMainTitleRightText("取消");
        }
        // Refreshes every page, not only the selected one, so the page being left also drops its
        // export bottom bar.
        for (int i = 0, len = fragments.size(); i < len; i++) {
            ((InvoiceFragment) fragments.get(i)).refreshBottomBar();
        }

        // Selected tab gets blue text on the white background, the other gets white text on the
        // blue background; positions other than 0 and 1 change no styling.
        if (position == 0) {
            trackEvent(ActionType.CHECK_RECORD);
            mTvTabHistory.setTextColor(getResources().getColor(R.color.common_font_blue));
            mTvTabPassenger.setTextColor(getResources().getColor(R.color.white));
            mTvTabHistory.setBackgroundResource(R.drawable.tab_white_bg);
            mTvTabPassenger.setBackgroundResource(R.drawable.tab_blue_bg);

        } else if (position == 1) {
            trackEvent(ActionType.PASSENGER_INVOICE);
            mTvTabPassenger.setTextColor(getResources().getColor(R.color.common_font_blue));
            mTvTabHistory.setTextColor(getResources().getColor(R.color.white));
            mTvTabPassenger.setBackgroundResource(R.drawable.tab_white_bg);
            mTvTabHistory.setBackgroundResource(R.drawable.tab_blue_bg);
        }
    }

    /**
     * 退出导出状态并刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvoiceEmptyState empty) {
        // Posted by SendEmailDialog after a successful send; ThreadMode.MAIN delivers it on the
        // main thread, so the title bar and page can be touched directly.
        exporting = false;
        getTitleBar().setMainTitleRightText("导出");
        if (exporting) {
            getTitleBar().setMainTitleRightText("取消");
        }
        ((InvoiceFragment) this.fragments.get(this.mViewpager.getCurrentItem())).refreshBottomBar();
    }

    @Override
    public void onRightIconClickListener(View v) {
        toggleExportMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flag so a later instance of this fragment does not start in export
        // mode.
        exporting = false;
        EventBus.getDefault().unregister(this);
    }

    // 点击导出/取消
    private void toggleExportMode() {
        // Example: false becomes true and the right text shows "取消"; a second click returns it to
        // false and "导出". Only the current page's bottom bar is refreshed.
        exporting = !exporting;
        getTitleBar().setMainTitleRightText("导出");
        if (exporting) {
            getTitleBar().setMainTitleRightText("取消");
        }
        ((InvoiceFragment) this.fragments.get(this.mViewpager.getCurrentItem())).refreshBottomBar();
    }

    @OnClick({R.id.tv_tab_history, R.id.tv_tab_passenger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_history:
                // Only moves the pager; onPageSelected then applies the tab styling.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab_passenger:
                mViewpager.setCurrentItem(1);
                break;
            default:
        }
    }

    /**
     * Hands out the prebuilt instances from fragments instead of creating new ones, so getCount,
     * getItem and getPageTitle must stay aligned by index.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}

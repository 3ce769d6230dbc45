/*
 * Hosts the three main tabs and can send the user back to login. onCreate first checks the intent
 * for JUMP_TYPE_RELOGIN; if it is set, it clears the user, opens login and returns before any view
 * or subscription exists. onNewIntent applies the same check to later intents. Otherwise onCreate
 * builds the tab bar and pager and subscribes to IndexTabEvent so other screens can switch tabs.
 * On each creation it then opens a pending banner once, or else shows the home ad.
 */
package com.briletec.invoice.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceManageFragment;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.me.MeFragment;
import com.briletec.invoice.widget.HomeDialog;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.home.IndexTabEvent;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.IndexViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.main.binding.MainTabEntity;
import app.ui.banner.BannerClickHandler;
import butterknife.ButterKnife;
import core.config.AppConfigManager;
import shared.common.data.account.user.UserManager;
import storage.CacheUtils;

/**
 * Main screen after login: the home, wallet and me tabs in a pager under a tab bar. On start it
 * handles a banner left by a push click or the splash ad, else shows the home ad when due.
 */
public class MainActivity extends BaseActivity {
    /** Extra value: the user logged out or changed the password or phone; log in again. */
    public static final int JUMP_TYPE_RELOGIN = 100;
    /**
     * This is the intent extra key. A missing extra reads as 0, which never equals
     * JUMP_TYPE_RELOGIN.
     */
    public static final String MAIN_JUMP_TYPE = "MAIN_JUMP_TYPE";
    /** A banner to open once main is up (PushReceiver, StartActivity). */
    public static final String LOCAL_UN_HANDLE_BANNER = "LOCAL_UN_HANDLE_BANNER";
    /**
     * These tab positions must match the order of the entities and fragments in initTabs.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_INVOICE = 1;
    public static final int TAB_ME = 2;

    public IndexViewPager mViewPager;
    public CommonTabLayout mTabLayout;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips binding and EventBus registration, which is why onDestroy checks
        // registration first.
        if (handleJump(getIntent())) return;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabs();
        EventBus.getDefault().register(this);
        handleBannerOrAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the relogin case acts here; any other intent leaves the screen as it is.
        handleJump(intent);
    }

    /** Leaves for login when asked to; true when it did. */
    private boolean handleJump(Intent intent) {
        if (intent.getIntExtra(MAIN_JUMP_TYPE, 0) != JUMP_TYPE_RELOGIN) return false;
        // Clears the stored user before login opens, so the old account is gone.
        UserManager.getInstance().saveUserInfo(null);
        LoginActivity.start(this);
        finish();
        return true;
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new MainTabEntity("首页", R.mipmap.tab_home_on, R.mipmap.tab_home_off));
        entities.add(new MainTabEntity("票夹", R.mipmap.tab_invoice_on, R.mipmap.tab_invoice_off));
        entities.add(new MainTabEntity("我的", R.mipmap.tab_me_on, R.mipmap.tab_me_off));
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MainPageFragment.newInstance());
        fragments.add(InvoiceManageFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        // A limit of 3 keeps every page alive while another is shown. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mTabLayout.setTabData(entities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page without the sliding animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Runs after setTabData, because the badge belongs to a tab that must already exist.
        updateInvoiceBadge();
    }

    private void handleBannerOrAd() {
        Object banner = CacheUtils.get(LOCAL_UN_HANDLE_BANNER);
        if (banner instanceof BannerInfo) {
            // The banner is deleted before it is handled, so it opens once rather than on every
            // later start. The return then skips the ad for this start.
            Hawk.delete(LOCAL_UN_HANDLE_BANNER);
            new BannerClickHandler().handleBannerClick(this, (BannerInfo) banner);
            return;
        }
        // HomeDialog keeps the time before which the ad is not shown again
        AppConfigInfo config = AppConfigManager.getInstance().getConfig();
        // The ad shows only when the config has a home ad and the time stored under HomeDialog.TAG
        // has passed. With nothing stored, the default 0 makes it due at once.
        if (config != null && config.getHOME_AD() != null
                && System.currentTimeMillis() >= CacheUtils.getLong(HomeDialog.TAG, 0L)) {
            new HomeDialog(this).show();
        }
    }

    public void selectTab(int position) {
        // Sets both the tab bar and the pager, so they stay in step when the tab is switched from
        // code.
        mTabLayout.setCurrentTab(position);
        mViewPager.setCurrentItem(position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexTabEvent(IndexTabEvent event) {
        // Both invoice event types pick the wallet tab; any other type changes nothing.
        if (event.type == IndexTabEvent.INT_TYPE_HOME) {
            selectTab(TAB_HOME);
        } else if (event.type == IndexTabEvent.INT_TYPE_INVOICE_ONE || event.type == IndexTabEvent.INT_TYPE_INVOICE_TWO) {
            selectTab(TAB_INVOICE);
        } else if (event.type == IndexTabEvent.INT_TYPE_ME) {
            selectTab(TAB_ME);
        }
    }

    /** The wallet tab shows how many invoices wait in the user's submissions. */
    public void updateInvoiceBadge() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        // No user counts as 0, which hides the badge; 5 submissions show 5 on the wallet tab.
        int count = user == null ? 0 : user.getSubmitInvoiceNum();
        if (count > 0) {
            mTabLayout.showMsg(TAB_INVOICE, count);
        } else {
            mTabLayout.hideMsg(TAB_INVOICE);
        }
    }

    @Override
    public void onDestroy() {
        // The check covers the early return in onCreate, where register never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

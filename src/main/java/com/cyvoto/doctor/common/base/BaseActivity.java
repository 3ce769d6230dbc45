/*
 * Screen base that builds its own view tree: setContentLayout stacks a TitleBar over a FrameLayout
 * holding the subclass layout, binds views with ButterKnife, then calls the empty init hooks in a
 * fixed order. The title helpers all go through setMainTitle, and every title-bar call is skipped
 * while titleBar is null, which is the case until setContentLayout has run. A single LoadingDialog
 * is created on first use and reused, and EventBus registration is tracked by a flag so onDestroy
 * unregisters only what was registered.
 */
package com.cyvoto.doctor.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvoto.doctor.common.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import app.common.base.core.util.ToastUtils;
import butterknife.ButterKnife;
import common.base.core.app.view.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: a title bar above the content given to setContentLayout, view
 * binding, then the init hooks that subclasses override, and loading and toast helpers.
 */
public class BaseActivity extends AppCompatActivity implements TitleBar.Listener {
    /**
     * Both fields point at the activity itself once onCreate has run and are null before it.
     */
    public Context mContext;
    public Context context;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    /**
     * Guards against a second register call, which EventBus rejects with an exception for a
     * subscriber that is already registered.
     */
    private boolean eventBusRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
    }

    /**
     * Shows the layout under the title bar, binds its views and runs the init hooks.
     */
    public void setContentLayout(int layoutId) {
        // The root stacks its children vertically: the title bar at its natural height, the
        // content below it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        titleBar.setListener(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutId, content, true);
        // Height 0 with weight 1 gives the content all the height the title bar leaves over.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the tree inflated just above.
        ButterKnife.bind(this);
        // The hooks run as initView, initViews, init, initData, and views are already bound in
        // each of them.
        initView();
        initViews();
        init();
        initData();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void init() {
    }

    public void initData() {
    }

    public void loadData(int page) {
    }

    public void initialize() {
    }

    public void initWindow() {
    }

    public void initTitle() {
    }

    public void initToolbar() {
    }

    public void bindViews() {
    }

    public void setupViews() {
    }

    /**
     * Shows the back text that initTitleBar hides.
     */
    public void setupToolbar() {
        showBack();
    }

    public void initTitleBar() {
        if (titleBar != null) {
            titleBar.getLeftText().setVisibility(View.GONE);
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public TextView getTitleView() {
        return titleBar == null ? null : titleBar.getTitleView();
    }

    public void setTitleText(String title) {
        setMainTitle(title);
    }

    public void setMainTitle(String title) {
        setTitle(title);
        if (titleBar != null) titleBar.setMainTitle(title);
    }

    public void setToolbarTitle(String title) {
        setMainTitle(title);
    }

    public void setToolbarTitle(int resId) {
        setMainTitle(getString(resId));
    }

    public void showTitleBar() {
        if (titleBar != null) titleBar.setVisibility(View.VISIBLE);
    }

    public void showBack() {
        if (titleBar != null) titleBar.getLeftText().setVisibility(View.VISIBLE);
    }

    public void enableTitleRight() {
        if (titleBar != null) titleBar.getRightBtn().setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the left item closes the screen; a subclass overrides this to change that.
     */
    @Override
    public void onLeftIconClickListener(View view) {
        finish();
    }

    @Override
    public void onRightIconClickListener(View view) {
    }

    /**
     * Returns the support FragmentManager.
     */
    public FragmentManager K() {
        return getSupportFragmentManager();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoading() {
        showLoadingDialog(false);
    }

    public void showLoadingDialog(boolean cancelable) {
        // Shows no dialog for an activity that is finishing, where adding a window can fail.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(cancelable);
        // The isShowing check keeps repeated calls from showing the dialog again; cancelable is
        // applied anew on every call.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void showLoadingDialog(boolean cancelable, String message) {
        showLoadingDialog(cancelable);
    }

    public void showProgressMessage(String message) {
        showLoadingDialog(false, message);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Records an analytics event (ActionType). */
    public void trackEvent(String event) {
        MobclickAgent.onEvent(this, event);
    }

    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first so it does not outlive the activity's window.
        hideLoading();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}

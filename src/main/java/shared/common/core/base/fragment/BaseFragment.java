/*
 * Wraps the subclass's content view in a frame with a title bar drawn over it, and moves the
 * content's top margin as the bar is shown or hidden. onViewCreated calls initView, then
 * setupViews, and onDestroyView dismisses the loading dialog and clears the bindings. Title bar
 * methods work only after onCreateView has built the frame.
 */
package shared.common.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvoto.doctor.common.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import app.common.base.core.util.ToastUtils;
import com.cyvoto.doctor.common.base.BaseActivity;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import common.base.core.app.view.LoadingDialog;

/**
 * Base of the app's fragments: the subclass makes its content view, which is bound with
 * ButterKnife before initView runs; the bindings are cleared with the view. A title bar above the
 * content shows once initTitleBar or showTitleBar is called.
 */
public abstract class BaseFragment extends Fragment implements TitleBar.Listener {
    private Unbinder unbinder;
    private TitleBar titleBar;
    private LoadingDialog loadingDialog;

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                           @Nullable Bundle savedInstanceState);

    public void initView() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // The bindings are made on the content view before it is wrapped, so ids resolve within
        // the subclass's own layout.
        unbinder = ButterKnife.bind(this, view);
        // a frame, not a weighted row, so that the content is measured once
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(view, new FrameLayout.LayoutParams(-1, -1));
        titleBar = new TitleBar(inflater.getContext());
        titleBar.setListener(this);
        // Added second, so it draws over the content and is child 1; content() relies on the
        // content being child 0.
        root.addView(titleBar, new FrameLayout.LayoutParams(-1, titleBar.getMinimumHeight()));
        // The bar starts hidden with a zero top margin. The cast in hideTitleBar holds because
        // FrameLayout params are margin params.
        hideTitleBar();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupViews();
    }

    public void setupViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // Checked and nulled, so a second onDestroyView does not call unbind again, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public View inflateLayout(ViewGroup container, int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /** Shows the title bar without the back text: a tab's title. */
    public void initTitleBar() {
        showTitleBar();
        titleBar.getLeftText().setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) content().getLayoutParams()).topMargin = titleBar.getMinimumHeight();
        content().requestLayout();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) content().getLayoutParams()).topMargin = 0;
        content().requestLayout();
    }

    private View content() {
        // Precondition: onCreateView has run. Before that titleBar is null and this throws.
        return ((ViewGroup) titleBar.getParent()).getChildAt(0);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onLeftIconClickListener(View view) {
    }

    @Override
    public void onRightIconClickListener(View view) {
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoading() {
        // Made once per fragment. requireContext throws if the fragment is not attached.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(requireContext());
        // The isShowing check keeps a repeated showLoading from calling show again.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Records an analytics event (ActionType). */
    public void trackEvent(String event) {
        MobclickAgent.onEvent(getContext(), event);
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public Context getBaseContext() {
        return getContext();
    }
}

package shared.common.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.base.core.util.ToastUtils;
import com.cyvoto.doctor.common.base.BaseActivity;
import butterknife.ButterKnife;
import com.umeng.analytics.MobclickAgent;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the subclass makes its content view, which is bound with
 * ButterKnife before initView runs; the bindings are cleared with the view.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                           @Nullable Bundle savedInstanceState);

    public void initView() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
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
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public View inflateLayout(ViewGroup container, int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /** Reports a user action (an ActionType) to the analytics service. */
    public void trackEvent(String event) {
        MobclickAgent.onEvent(getContext(), event);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Context getBaseContext() {
        return getContext();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) getBaseActivity().showLoading();
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) getBaseActivity().hideLoading();
    }
}

package lib.base.common.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.component.page.PageView;
import app.core.base.common.ui.adapter.BasePresenter;
import shared.common.core.base.fragment.BaseFragment;

/**
 * A fragment around a paged list: the layout getLayoutId (none: the list alone) holds the list in
 * the view getContentViewId. After initViews the presenter is put in and page 0 is loaded through
 * loadData; the subclass hands each answer to pageView.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements OnItemClickListener<T>, PageView.Callback {
    public PageView<T> pageView;
    private BasePresenter<?, T> presenter;

    public int getLayoutId() {
        return 0;
    }

    public int getContentViewId() {
        return 0;
    }

    public void initViews() {
    }

    public abstract void loadData(int page);

    /** The list's presenter, made once by createPresenter unless the subclass keeps its own. */
    public BasePresenter getPresenter() {
        if (presenter == null) presenter = createPresenter();
        return presenter;
    }

    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(View view, T item, int position) {
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageView = new PageView<>(inflater.getContext());
        pageView.attach(this);
        if (getLayoutId() == 0) return pageView.getView();
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewGroup box = view.findViewById(getContentViewId());
        box.addView(pageView.getView(), new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        initViews();
        pageView.setPresenter(getPresenter());
        pageView.refresh();
    }
}

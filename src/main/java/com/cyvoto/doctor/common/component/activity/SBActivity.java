package com.cyvoto.doctor.common.component.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.component.page.PageView;
import app.core.base.common.ui.adapter.BasePresenter;

/**
 * A screen around a paged list: the layout getLayoutId holds the list in the view
 * getContentViewId. The init hooks run first (pageView already exists), then the presenter is put
 * in, initListView runs and page 0 is loaded through loadData; the subclass hands each answer to
 * pageView.
 */
public abstract class SBActivity<T> extends BaseActivity implements OnItemClickListener<T>, PageView.Callback {
    /** One list under three names. */
    public PageView<T> pageView;
    public PageView<T> mPageView;
    public PageView<T> listController;
    private BasePresenter<?, T> presenter;

    public int getLayoutId() {
        return R.layout.common_fragment_layout;
    }

    public int getContentViewId() {
        return R.id.fragme_ly_content;
    }

    public void initListView() {
    }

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

    public void showContentView() {
        pageView.getView().setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = mPageView = listController = new PageView<>(this);
        pageView.attach(this);
        setContentLayout(getLayoutId());
        initTitle();
        ((ViewGroup) findViewById(getContentViewId())).addView(pageView.getView(), new ViewGroup.LayoutParams(-1, -1));
        pageView.setPresenter(getPresenter());
        initListView();
        pageView.refresh();
    }
}

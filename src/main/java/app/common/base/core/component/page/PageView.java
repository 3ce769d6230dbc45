package app.common.base.core.component.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.util.ToastUtils;
import app.core.base.common.ui.adapter.BasePresenter;
import lib.app.support.util.EmptyViewFactory;

/**
 * A paged list: pull down reloads page 0, pull up at the end asks for the next page while the
 * last answer said there is more. Pages come from the Callback; the rows are the presenter's.
 * Header and footer views sit above and below the rows; the empty view shows when there are none.
 */
public class PageView<T> {
    public interface Callback {
        void loadData(int page);
    }

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private final LinearLayout body;
    private final FrameLayout listBox;
    private final List<T> data = new ArrayList<>();
    private View emptyView;
    private BasePresenter<?, T> presenter;
    private OnItemClickListener<T> itemClickListener;
    private Callback callback;
    private int page;

    public PageView(Context context) {
        refreshLayout = new SmartRefreshLayout(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        listBox = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listBox.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        body.addView(listBox, new LinearLayout.LayoutParams(-1, -1));
        refreshLayout.addView(body, new FrameLayout.LayoutParams(-1, -1));
        setEmptyView(EmptyViewFactory.getInstance().createEmptyView(context));
        refreshLayout.setOnRefreshListener(r -> refresh());
        refreshLayout.setOnLoadMoreListener(r -> {
            if (callback != null) callback.loadData(page + 1);
        });
    }

    /** The view to place on screen. */
    public View getView() {
        return refreshLayout;
    }

    public void attach(Callback callback) {
        this.callback = callback;
    }

    public void setPresenter(BasePresenter<?, T> presenter) {
        this.presenter = presenter;
        if (presenter == null) return;
        presenter.setData(data);
        if (itemClickListener != null) presenter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(presenter);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
        if (presenter != null) presenter.setOnItemClickListener(listener);
    }

    /** The rows shown; changes show after notifyDataChanged. */
    public List<T> getData() {
        return data;
    }

    public void notifyDataChanged() {
        if (presenter != null) presenter.notifyDataSetChanged();
        updateEmptyView();
    }

    /** Loads page 0 again. */
    public void refresh() {
        refreshLayout.resetNoMoreData();
        if (callback != null) callback.loadData(0);
    }

    /** Shows all rows at once: no further pages. */
    public void setData(List<T> rows) {
        setPageData(0, rows, false);
    }

    /** Page 0 replaces the rows, a later page adds to them. */
    public void setPageData(int page, List<T> rows, boolean hasMore) {
        this.page = page;
        if (page == 0) data.clear();
        if (rows != null) data.addAll(rows);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(!hasMore);
        notifyDataChanged();
    }

    /** A failed load: the loading stops and the message is shown. */
    public void showError(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(msg);
        updateEmptyView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /** The view shown while there are no rows; null shows nothing. */
    public void setEmptyView(View view) {
        if (emptyView != null) listBox.removeView(emptyView);
        emptyView = view;
        if (view != null) listBox.addView(view, new FrameLayout.LayoutParams(-1, -1));
        updateEmptyView();
    }

    public void addHeaderView(View view) {
        detach(view);
        body.addView(view, body.indexOfChild(listBox));
    }

    /** With footers the rows take the room the footers leave (without, they are measured once). */
    public void addFooterView(View view) {
        detach(view);
        listBox.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1));
        body.addView(view);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    private void updateEmptyView() {
        if (emptyView != null) emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

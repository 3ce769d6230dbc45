package app.common.base.core.page;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Loads a list page by page through its callback; pulling the refresh layout loads page 0 again.
 */
public class PageHelper {

    public interface PageCallback {
        void loadData(int page);
    }

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView.Adapter adapter;
    private PageCallback callback;
    private int page;

    public PageHelper(Context context, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecyclerView.Adapter adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }
        });
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        page = 0;
        callback.loadData(page);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /** Puts a loaded page into the list: page 0 replaces its rows, a later page is added. */
    public <T> void fillData(List<T> target, List<T> data) {
        if (page == 0) {
            target.clear();
        }
        if (data != null) {
            target.addAll(data);
        }
        adapter.notifyDataSetChanged();
        finishRefresh();
    }
}

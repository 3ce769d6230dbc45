/*
 * Shows a paged, pull-to-refresh list of messages from InvoiceApi, where tapping one opens the
 * related invoice detail. The page field is shared by the refresh listener, the load-more listener
 * and requestMessages. A refresh resets it to zero, and each successful response moves it forward
 * by one. Page zero replaces the list, and later pages are appended. After each response the
 * adapter gets the whole list again, and the refresh layout is told whether more pages remain.
 * initList wires the adapter and the listeners and starts the first load with a loading indicator.
 */
package com.briletec.invoice.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.R;
import com.briletec.model.BaseListResponse;
import com.briletec.model.messge.MessageInfo;

import app.core.base.common.http.ApiCallback;
import shared.common.core.base.util.ImageLoader;
import app.common.base.core.util.ToastUtils;
import app.net.api.InvoiceApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import lib.app.support.util.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.common_recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout mRefreshLayout;
    /**
     * Zero-based index of the next page to request; it only advances on success, so a failed
     * load-more asks for the same page again.
     */
    private int page;
    private List<MessageInfo> messages = new ArrayList<>();
    /**
     * Kept so requestMessages can push new data and the click listener can read items.
     */
    private BaseQuickAdapter adapter;
    private View emptyView;
    
    /**
     * Fetches the current page, and the callbacks update both refresh and load-more states. A
     * response for page zero is treated as a fresh list.
     */
    private void requestMessages() {
        new InvoiceApi().getMessageList(page, new ApiCallback<BaseListResponse<MessageInfo>>() {
            @Override
            public void onFailure(
                    int code,
                    String response,
                    String msg) {
                // Stops here if the screen is closing, so no views of a finishing activity are
                // touched.
                if (isFinishing()) return;
                hideLoading();
                // Both states are ended as failed because the same callback serves refresh and
                // load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                ToastUtils.show(msg);
            }
            
            @Override
            public void onSuccess(BaseListResponse<MessageInfo> pageList,
                          String response, String msg) {
                
                hideLoading();
                mRefreshLayout.finishRefresh(true);
                if (page == 0) {
                    // A fresh first page clears an earlier "no more data" state, so load-more
                    // works again after a refresh.
                    mRefreshLayout.resetNoMoreData();
                }
                
                // On the last page load-more is disabled, for example when the first response is
                // already the last one.
                if (pageList.isLast()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }
                
                // the first page replaces the list, later pages are appended
                if (page == 0) {
                    messages = pageList.getContent();
                    mRecyclerView.scrollToPosition(0);
                    
                } else {
                    messages.addAll(pageList.getContent());
                }
                // The whole list is passed again each time, whether it was replaced or appended.
                adapter.setNewData(messages);
                // Moves to the next page, so page zero followed by a load-more requests page one.
                page++;
            }
        });
    }
    
    
    @Override
    public void initView() {
        setTitleText("消息通知");
        initList();
    }
    
    private void initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list field; requestMessages later hands it the current
        // list through setNewData.
        mRecyclerView.setAdapter(adapter = new BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.notification_item, messages) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MessageInfo item) {
                ImageLoader.load(item.getIcon(), ((SimpleDraweeView) helper.getView(R.id.icon_img)));
                // The creation time in milliseconds is shown as "yyyy-MM-dd HH:mm:ss". The reason
                // line is hidden when the message content is empty.
                helper.setText(R.id.item_time, TimeUtils.millis2String(item.getCreateAt(), "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.item_content, item.getTitle())
                        .setText(R.id.item_reason, item.getContent())
                        .setVisible(R.id.item_reason, !TextUtils.isEmpty(item.getContent()));
            }
        });
        emptyView = EmptyViewFactory.getInstance().createEmptyView(this);
        // The adapter shows this view while the list holds no items.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter,
                    View view,
                    int position) {
                MessageInfo item = ((MessageInfo) adapter.getItem(position));
                // Opens the invoice detail for the message's personal invoice id, with null as the
                // second argument.
                InvoiceDetailActivity.startInvoiceDetail(mContext, item.getPersonalInvoiceId(), null);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging so the response replaces the list instead of adding to it.
                page = 0;
                requestMessages();
            }
        });
        
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMessages();
            }
        });
        
        
        // The indicator is hidden by either callback of the first request.
        showLoading();
        
        requestMessages();
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_recyclerview_refresh);

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationActivity.class);
        // The new-task flag lets callers that are not activities start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}

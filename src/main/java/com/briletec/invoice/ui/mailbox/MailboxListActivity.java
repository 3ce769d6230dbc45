/*
 * Shows one mailbox's messages as a paged list grouped under month headers, with pull-to-refresh
 * and load-more. loadGroups fetches a page for the address passed to start and appends it to
 * groups, then refreshAdapter flattens all groups into header and message rows. currentPage holds
 * the next page to fetch. Refresh, resume and mark-all-read reset it to 0, which makes the next
 * successful response clear groups first. Tapping a message marks it read and opens its detail.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;
import com.briletec.model.ListResponse;
import com.briletec.model.email.MailGroupInfo;
import com.briletec.model.email.MailVoucherInfo;

import app.mailbox.binding.MailboxItem;
import app.net.api.BusinessApi;
import app.core.base.common.http.ApiCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import lib.app.support.util.EmptyViewFactory;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱详情-发票列表
 */
public class MailboxListActivity extends BaseActivity {

    /**
     * Extra key shared by start, which writes the address, and initView, which reads it.
     */
    private static String EXTRA_EMAIL_KEY = "MAIL";

    @BindView(R.id.common_recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    private BusinessApi presenter = new BusinessApi();
    /**
     * Passed unchanged as the third argument of every page request.
     */
    private int pageNumber = 1;
    /**
     * Index of the next page to request; it advances only after a successful response, so a failed
     * load-more retries the same page.
     */
    private int currentPage = 0;
    private MailBoxAdapter adapter = new MailBoxAdapter();
    private String email;
    /**
     * Accumulates every page loaded since the last page-0 response; refreshAdapter always rebuilds
     * the rows from the whole list.
     */
    private List<MailGroupInfo> groups = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_recyclerview_refresh);

    }


    public static void start(Context context, String email) {
        Intent intent = new Intent(context, MailboxListActivity.class);
        intent.putExtra(EXTRA_EMAIL_KEY, email);
        context.startActivity(intent);
    }

    public void loadGroups() {
        // The page is captured here so the callback works with the index it requested, even if
        // currentPage is reset in the meantime.
        final int page = currentPage;
        presenter.getMailVoucherPage(email, page, pageNumber, new ApiCallback<ListResponse<MailGroupInfo>>() {
            @Override
            public void onSuccess(ListResponse<MailGroupInfo> mailGroupInfoListResponse, String url, String message) {
                if (isFinishing()) {
                    return;
                }


                // A page-0 response ends the refresh, re-enables load-more and drops the old
                // groups before the new ones are added.
                if (page == 0) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.resetNoMoreData();
                    groups.clear();
                }

                // isLast turns off further load-more; otherwise the load-more indicator just
                // stops.
                if (mailGroupInfoListResponse.isLast()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                if (mailGroupInfoListResponse.getContent() != null) {
                    groups.addAll(mailGroupInfoListResponse.getContent());
                }


                refreshAdapter(groups);
                // After page 0 succeeds, currentPage becomes 1, so the next load-more requests
                // page 1.
                currentPage = page + 1;
                View view = EmptyViewFactory.getInstance().createEmptyView(mContext);
                adapter.setEmptyView(view);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String url, String message) {
                if (isFinishing()) {
                    return;
                }
                // Both indicators are stopped because the failed request may have come from either
                // one; groups and currentPage stay as they were.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                View view = EmptyViewFactory.getInstance().createEmptyView(mContext);
                adapter.setEmptyView(view);
                showToast(message);
            }
        });

    }

    /**
     * Emits a header row (type 1) before a message whenever its month differs from the previous
     * message's month, then one row (type 2) for each message. For messages dated 3 March, 20
     * March and 2 April the rows are header, message, message, header, message. date starts at 0
     * and is not reset between groups, so a group that continues the previous month gets no new
     * header. Each header's figures come from the group of the message that opens the month, with
     * the total amount stored in senderEmail.
     */
    private void refreshAdapter(List<MailGroupInfo> groups) {

        List<MailboxItem> items = new ArrayList<>();
        long date = 0;
        for (MailGroupInfo voucherInfos : groups) {
            if (CollectionUtils.isEmpty(voucherInfos.getMailContents())) {
                continue;
            }

            for (MailVoucherInfo content : voucherInfos.getMailContents()) {
                if (date != toMonthMillis(content.getCreateAt())) {
                    MailboxItem item = new MailboxItem();
                    item.itemType = 1;
                    item.mailDate = voucherInfos.getCreateTime();
                    item.count = voucherInfos.getInvoiceCount();
                    item.senderEmail = voucherInfos.getTotalAmount();
                    items.add(item);
                }
                MailboxItem item = new MailboxItem();
                item.itemType = 2;
                item.voucherInfo = content;
                items.add(item);
                date = toMonthMillis(content.getCreateAt());
            }

        }
        adapter.setNewData(items);

    }

    /**
     * Formats the time as year and month and parses it back, giving the start of that month, so
     * any two times in the same month compare equal.
     */
    public long toMonthMillis(long millis) {
        return TimeUtils.string2Millis(TimeUtils.millis2String(millis, "yyyy-MM"), "yyyy-MM");
    }

    @Override
    public void initView() {
        setMainTitle("收票邮箱");
        getTitleBar().setMainTitleRightText("全部已读");
        // The address passed by start; loadGroups and markAllMailRead send it as given.
        email = getIntent().getStringExtra(EXTRA_EMAIL_KEY);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 0;
                loadGroups();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGroups();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailboxItem item = (MailboxItem) adapter.getItem(position);

                // Only message rows react, and header rows are ignored. The read status is sent to
                // the server with no callback, set locally, and the row is redrawn without waiting
                // for a response.
                if (item.itemType == 2) {
                    MailVoucherInfo voucherInfo = item.voucherInfo;

                    List<String> mails = new ArrayList<>();
                    mails.add(voucherInfo.getId());
                    presenter.updateMailReadStatus(mails, null);
                    voucherInfo.setReadStatus(1);
                    MailDetailActivity.start(mContext,voucherInfo);
                    MailboxListActivity.this.adapter.notifyItemChanged(position);
                }

            }
        });
        // 默认先拉取一次
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 0, which drops any pages loaded earlier once
        // the response arrives.
        currentPage = 0;
        loadGroups();
    }

    /**
     * 全部已读
     */
    @Override
    public void onRightIconClickListener(View view) {
        super.onRightIconClickListener(view);
        showLoading();
        // On success the list reloads from page 0 so every row shows the new read state; on
        // failure only the message is shown.
        presenter.markAllMailRead(email, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, String url, String message) {
                hideLoading();
                if (isFinishing()) {
                    return;
                }
                currentPage = 0;
                loadGroups();
            }

            @Override
            public void onFailure(int code, String url, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }


}

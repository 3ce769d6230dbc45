/*
 * Shows pages of invoices, either awaiting review or already reviewed depending on the type passed
 * to newInstance, with pull-to-refresh and load-more driven by loadInvoices. A batch mode lets the
 * user tick single invoices, or all loaded ones, into selectedInvoices. The bottom bar then either
 * sends the selected ids for batch approval through auditInvoices or opens a dialog with them for
 * rejection. On a successful audit an InvoiceItem event is posted on EventBus, and every
 * registered instance reacts in onAuditEvent by reloading from page 0 and clearing its selection.
 * Outside batch mode a tap opens the invoice detail screen.
 */
package com.briletec.invoice.ui.invoice.pending_review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import com.briletec.invoice.ui.main.adpter.InvoiceAdapter;
import com.briletec.invoice.widget.InvoiceAuditDialog;
import com.briletec.model.ListResponse;
import com.briletec.model.invoice.InvoiceErrorInfo;
import com.briletec.model.invoice.InvoiceInfo;

import shared.common.core.base.fragment.BaseFragment;
import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import app.common.base.core.util.ViewUtils;
import app.net.api.InvoiceApi;
import app.invoice.dialog.InvoiceItem;
import lib.app.support.util.CollectionUtils;
import lib.app.support.util.EmptyViewFactory;
import app.invoice.main.widget.dialog.AlertDialogBuilder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PendingReviewFragment extends BaseFragment {

    @BindView(R.id.tv_reject)
    public TextView mTvReject;
    @BindView(R.id.tv_commit)
    public TextView mTvOk;
    @BindView(R.id.common_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.cost_all_select)
    public TextView mTvAllSelect;
    @BindView(R.id.cost_group_select)
    public LinearLayout mLyBottom;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    private InvoiceAdapter adapter;
    /**
     * Index of the next page to request; it is reset to 0 for a refresh and increased only after a
     * successful, non-null response.
     */
    private int pageIndex;
    /**
     * Either PENDING_REVIEW_TYPE or AUDITED_TYPE, read from the arguments in initViews; it chooses
     * the audit status sent to the server and the flags passed to the detail screen.
     */
    private String type;
    private static String typeKey = "TYPE";
    public static final String PENDING_REVIEW_TYPE = "TYPE_PENDING_REVIEW";
    public static final String AUDITED_TYPE = "TYPE_AUDITED";
    private View emptyView;
    private InvoiceApi invoiceService;
    /**
     * Backing list for the adapter; a page-0 load replaces it with the response content instead of
     * clearing it, so later code must always go through this field.
     */
    private List<InvoiceInfo> invoices = new ArrayList<>();
    /**
     * Invoices ticked in batch mode; its size is compared with invoices to decide whether the
     * select-all control shows as checked.
     */
    private List<InvoiceInfo> selectedInvoices = new ArrayList<>();
    private boolean allSelected;//是否全选
    /**
     * True while the user is selecting invoices; the adapter's edit flag is set to its negation
     * both in initViews and in toggleBatchMode.
     */
    private boolean batchMode;

    /**
     * The type goes into the arguments bundle rather than a field, so a fragment that the system
     * recreates from its arguments still knows which list it shows.
     */
    public static PendingReviewFragment newInstance(String type) {
        PendingReviewFragment fragment = new PendingReviewFragment();
        Bundle args = new Bundle();
        args.putString(typeKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pendingreview, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment no longer receives
        // audit events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 审核成功删除当前页数据，重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuditEvent(InvoiceItem item) {
        // Both tabs register for this event, so an audit done on the pending tab also reloads the
        // reviewed tab from its first page.
        pageIndex = 0;
        loadInvoices();
        resetSelection();
    }

    /**
     * 批量审核按钮
     */
    public void toggleBatchMode() {
        // adapter is created in initViews; a toggle that arrives before the view exists is
        // ignored.
        if (adapter == null) {
            return;
        }
        batchMode = !batchMode;
        adapter.setEdit(!batchMode);
        adapter.notifyDataSetChanged();
        updateBatchMode();
    }

    private void updateBatchMode() {
        resetSelection();
        if (batchMode) {
            if (getActivity() != null && getActivity() instanceof PendingReviewActivity) {
                ((PendingReviewActivity) getActivity()).getTitleBar().setMainTitleRightText("取消");
            }
            mLyBottom.setVisibility(View.VISIBLE);
        } else {
            if (getActivity() != null && getActivity() instanceof PendingReviewActivity) {
                ((PendingReviewActivity) getActivity()).getTitleBar().setMainTitleRightText("批量审核");
            }
            mLyBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Unticks every loaded invoice and empties the selection; it dereferences adapter, so it must
     * run only after initViews has created it.
     */
    private void resetSelection() {
        allSelected = false;
        selectedInvoices.clear();
        ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_weixuanzhongbai);
        for (InvoiceInfo info : invoices) {
            info.setSelect(false);
        }
        adapter.notifyDataSetChanged();
        ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_weixuanzhongbai);
    }

    @Override
    public void initView() {
        invoiceService = new InvoiceApi();
        EventBus.getDefault().register(this);//注册事件
        initViews();
    }

    private void initViews() {
        type = getArguments().getString(typeKey);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvoiceAdapter(invoices);
        adapter.setEdit(!batchMode);
        mRecyclerView.setAdapter(adapter);

        emptyView = EmptyViewFactory.getInstance().createEmptyView(getActivity());
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //banch模式下选中
                InvoiceInfo invoice = (InvoiceInfo) adapter.getItem(position);
                if (batchMode) {
                    invoice.setSelect(!invoice.isSelect());
                    if (invoice.isSelect()) {
                        selectedInvoices.add(invoice);
                    } else {
                        // Removal matches by id rather than by reference, and it stops at the
                        // first match so the list is not changed while the loop goes on.
                        for (InvoiceInfo temp : selectedInvoices) {
                            if (invoice.getId().equals(temp.getId())) {
                                selectedInvoices.remove(temp);
                                break;
                            }
                        }
                    }
                    //如果数据都选中了，全选按钮显示为选中状态
                    if (selectedInvoices.size() == invoices.size()) {
                        // For example, with three invoices loaded, ticking the third makes both
                        // sizes 3, so select-all shows checked; unticking any one drops it back.
                        allSelected = true;
                        ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_xuanzhonglan);
                    } else {
                        allSelected = false;
                        ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_weixuanzhongbai);
                    }
                    PendingReviewFragment.this.adapter.notifyItemChanged(position);
                } else {
                    //否则跳转到发票详情页
                    boolean isPendingPage = type.equals(PENDING_REVIEW_TYPE) ? true : false;
                    // On the pending tab the detail screen opens with the first flag set and the
                    // second cleared; on the reviewed tab the two are swapped.
                    InvoiceDetailActivity.startInvoiceDetailWithBottom(getContext(), invoice.getId(), invoice, isPendingPage, !isPendingPage);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts paging; the page-0 branch of loadInvoices then replaces the
                // list and clears the selection.
                pageIndex = 0;
                PendingReviewFragment.this.loadInvoices();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more reuses the current pageIndex, which already points past the last page
                // received.
                PendingReviewFragment.this.loadInvoices();
            }

        });

        // The first load runs only after the adapter and refresh layout are set up, because its
        // callbacks use both.
        showLoading();
        loadInvoices();

        mTvAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all copies every loaded invoice into the selection; unselecting goes
                // through resetSelection, which unticks all of them.
                allSelected = !allSelected;
                if (allSelected) {
                    for (InvoiceInfo info : invoices) {
                        info.setSelect(true);
                    }
                    selectedInvoices.clear();
                    selectedInvoices.addAll(invoices);
                } else {
                    resetSelection();
                }
                ViewUtils.setTextDrawable(getContext(), mTvAllSelect, allSelected ? R.mipmap.icon_xuanzhonglan : R.mipmap.icon_weixuanzhongbai);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载待审核和已审核
     */
    private void loadInvoices() {
        // 0 is sent for the pending type and 1 for the reviewed type.
        int auditStatus = 0;
        if (AUDITED_TYPE.equals(type)) {
            //已审核
            auditStatus = 1;
        }
        InvoiceApi invoiceApi = new InvoiceApi();
        invoiceApi.getInvoiceAuditList(pageIndex, auditStatus, new ApiCallback<ListResponse<InvoiceInfo>>() {
            @Override
            public void onSuccess(ListResponse<InvoiceInfo> object, String response, String msg) {
                hideLoading();
                // Results that arrive after the activity has gone are dropped without touching the
                // views.
                if (getActivity() == null || getActivity().isFinishing()) return;
                mRefreshLayout.finishRefresh(true);
                // A null body ends the load-more spinner and leaves pageIndex unchanged, so the
                // next load-more asks for the same page again.
                if (object == null) {
                    mRefreshLayout.finishLoadMore(true);
                    return;
                }
                // A first page clears any earlier no-more-data state, so load-more works again
                // after a refresh.
                if (pageIndex == 0) {
                    mRefreshLayout.resetNoMoreData();
                }
                if (object.isLast()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }

                // Trace: a refresh sets pageIndex to 0, this branch replaces invoices with page 0
                // and scrolls to the top, and pageIndex becomes 1; the next load-more requests
                // page 1 and appends it.
                if (pageIndex == 0) {
                    //还原全选按钮
                    allSelected = false;
                    selectedInvoices.clear();
                    ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_weixuanzhongbai);
                    invoices = object.getContent();
                    mRecyclerView.scrollToPosition(0);
                } else {
                    invoices.addAll(object.getContent());
                }
                // setNewData is needed because the page-0 branch swaps the list object the adapter
                // was holding.
                adapter.setNewData(invoices);
                pageIndex++;

            }

            @Override
            public void onFailure(int code, String response, String msg) {
                // pageIndex is not advanced here, so a retry requests the same page.
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideLoading();
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                ToastUtils.show(msg);
            }
        });
    }

    @OnClick({R.id.tv_reject, R.id.tv_commit})
    public void onclick(View v) {
        if (v.getId() == R.id.tv_reject) {
            // Rejection only collects the ids and opens InvoiceAuditDialog with them; no audit
            // request is sent here.
            if (CollectionUtils.isEmpty(selectedInvoices)) {
                showToast("请至少选择一张发票");
            } else {
                ArrayList<String> invoiceIds = new ArrayList<>();
                for (InvoiceInfo info : selectedInvoices) {
                    invoiceIds.add(info.getId());
                }
                InvoiceAuditDialog.newInstance(null, invoiceIds).show(getParentFragmentManager(), "samp");
            }
        } else if (v.getId() == R.id.tv_commit) {
            // Approval sends the batch directly, with isPass true and no reject reason.
            auditInvoices(true, null);
        }
    }


    private void auditInvoices(boolean isPass, String rejectReason) {
        if (CollectionUtils.isEmpty(selectedInvoices)) {
            showToast("请至少选择一张发票");
            return;
        }
        List<String> invoiceIds = new ArrayList<>();
        for (InvoiceInfo info : selectedInvoices) {
            invoiceIds.add(info.getId());
        }
        showLoading();
        invoiceService.auditInvoiceBatch(invoiceIds, isPass, rejectReason, new ApiCallback<InvoiceErrorInfo>() {
            @Override
            public void onFailure(int code, String data, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(InvoiceErrorInfo errorInfo, String data, String message) {
                hideLoading();
                // Posting this event makes every live instance, this one included, reload page 0
                // and clear its selection through onAuditEvent.
                EventBus.getDefault().post(new InvoiceItem());

                StringBuffer notify = new StringBuffer();

                // successNum and errorNum are compared as strings against "0", while repeatNum is
                // an int; for example, successNum "3", repeatNum 1 and errorNum "0" give a
                // two-line message.
                if (!errorInfo.getSuccessNum().equals("0")) {
                    notify.append(errorInfo.getSuccessNum() + "张发票审核成功!\n");
                }

                if (errorInfo.getRepeatNum() != 0) {
                    notify.append(errorInfo.getRepeatNum() + " 张发票与企业票夹中的发票存在重复导致无法通过\n");
                }

                if (!errorInfo.getErrorNum().equals("0")) {
                    notify.append(errorInfo.getErrorNum() + "张其他原因导致失败");
                }

                new AlertDialogBuilder(getContext()).builder().setSingleButton()
                        .setTitle("提示")
                        .setMessage(notify)
                        .setCancelable(false)
                        .setPositiveButton("确定")
                        .show();

                selectedInvoices.clear();
                ViewUtils.setTextDrawable(getContext(), mTvAllSelect, R.mipmap.icon_weixuanzhongbai);
            }
        });
    }

}

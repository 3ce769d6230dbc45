/*
 * Renders the home-list block of recently added invoices as a nested list. Each convert builds a
 * fresh InvoiceAdapter over the item's list, adds a header inflated from recently_added_head_view,
 * and stores the adapter in the public invoiceAdapter field. Tapping an invoice row opens
 * InvoiceDetailActivity. Tapping the header's all-invoices view posts an IndexTabEvent with 2 on
 * the default EventBus.
 */
package com.briletec.invoice.ui.main.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briletec.invoice.R;
import com.briletec.model.home.IndexTabEvent;
import com.briletec.model.home.RecentlyAddedInvoiceInfo;
import com.briletec.model.invoice.InvoiceInfo;

import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import common.recycler.adapter.delegate.ItemViewDelegate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyAddedInvoiceAdapterDelegate extends ItemViewDelegate<RecentlyAddedInvoiceInfo, RecentlyAddedInvoiceAdapterDelegate.ViewHolder> {

    /**
     * Holds the adapter built by the most recent convert and is replaced on every bind.
     */
    public BaseQuickAdapter invoiceAdapter;

    @Override
    public void convert(final ViewHolder holder, int viewType, RecentlyAddedInvoiceInfo recentlyInfo) {
        super.convert(holder, viewType, recentlyInfo);
        // Marks the holder as not recyclable, so it is kept out of the recycle pool while its
        // inner adapter and header are attached.
        holder.setIsRecyclable(false);
        List<InvoiceInfo> infos = recentlyInfo.getList();
        final Context context = holder.mRecyclerView.getContext();
        holder.mRecyclerView.clearFocus();
        // A new layout manager and adapter are set on each bind, so the inner list starts clean
        // instead of keeping the previous item's state.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.mRecyclerView.setAdapter(invoiceAdapter = new InvoiceAdapter(infos));

        // Inflated with a null parent because addHeaderView attaches it. A new header per bind
        // means each fresh adapter gets exactly one header.
        View headView = LayoutInflater.from(context).inflate(R.layout.recently_added_head_view, null);

        invoiceAdapter.addHeaderView(headView);
        // Lets the header show together with the empty view when the list has no invoices.
        invoiceAdapter.setHeaderAndEmpty(true);

        invoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter passed in is the InvoiceAdapter built above,
                // which holds only InvoiceInfo items.
                InvoiceInfo info = (InvoiceInfo) adapter.getItem(position);
                InvoiceDetailActivity.startInvoiceDetail(context,info.getId(), info);
            }
        });

        headView.findViewById(R.id.head_view_all_invoice).setOnClickListener((v) -> {
            EventBus.getDefault().post(new IndexTabEvent(2));
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recently_added_invoice_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recently_added_rv)
        public RecyclerView mRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

/*
 * Lists businesses as rows of name and amount, with no click handling. The constructor's list is
 * the live data: getItemCount and onBindViewHolder read it on every call, so changes to that list
 * appear only after the adapter is notified.
 */
package com.briletec.invoice.ui.main.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.BusinessInfo;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<BusinessInfo> businesses;

    public BusinessAdapter(List<BusinessInfo> businesses) {
        this.businesses = businesses;
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only BussinessViewHolder instances.
        BussinessViewHolder viewHolder = (BussinessViewHolder) holder;
        BusinessInfo businessInfo = businesses.get(position);
        viewHolder.mTvName.setText(businessInfo.getName());
        viewHolder.mTvCash.setText(businessInfo.getAmount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bussiness, parent, false);
        return new BussinessViewHolder(view);
    }

    /**
     * ButterKnife.bind fills the name and amount views from item_bussiness ids before
     * onBindViewHolder first writes to them.
     */
    public class BussinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bussiness_tv_name)
        public TextView mTvName;

        @BindView(R.id.item_bussiness_tv_cash)
        public TextView mTvCash;
        public BussinessViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

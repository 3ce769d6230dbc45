/*
 * Shows company groups, each row a name with a group icon above a nested RecyclerView that lists
 * the group's child companies through a new CompanyAdapter. The selected company is passed down to
 * every child adapter, so a selected child shows the selected icon inside its group. Clicks on a
 * group row and on a child row both go to the one listener set here, and only for companies whose
 * getEntry() is 1.
 */
package com.briletec.invoice.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.model.CompanyInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.util.ViewUtils;

import java.util.List;

public class GroupCompanyAdapter extends RecyclerView.Adapter<GroupCompanyAdapter.CompanyViewHolder> {
    private List<CompanyInfo> companies;
    private OnItemClickListener<CompanyInfo> listener;
    /**
     * Read while a group binds and copied into that group's child adapter, so a new selection
     * shows only after the rows bind again.
     */
    private CompanyInfo selectedCompany = null;

    public GroupCompanyAdapter(List<CompanyInfo> companies) {
        this.companies = companies;
    }

    public void setSelectedCompany(CompanyInfo selected) {
        selectedCompany = selected;
    }

    public void setListener(OnItemClickListener<CompanyInfo> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_company, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, final int position) {

        final CompanyInfo company = companies.get(position);

        holder.mTvName.setText(company.getName());
        ViewUtils.applyFont(Utils.getContext(), holder.mTvName);

        // Unlike CompanyAdapter, every group row gets the start icon whatever its getEntry value.
        ViewUtils.setStartIcon(holder.itemView.getContext(), holder.mTvName, R.mipmap.select_group);
        // A fresh layout manager is set on each bind, before the nested adapter is set.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        // Each bind builds a new child adapter over the group's own child list, so a recycled
        // holder never keeps the previous group's children.
        if (company.getChildCompany() != null) {
            CompanyAdapter adapter = new CompanyAdapter(company.getChildCompany());
            adapter.setSelectedCompany(selectedCompany);
            holder.mRecyclerView.setAdapter(adapter);
            adapter.setListener(new OnItemClickListener<CompanyInfo>() {
                @Override
                public void onItemClick(View v, CompanyInfo c, int p) {
                    // CompanyAdapter already checks getEntry before calling this; p is the
                    // position inside the child list, not the group list.
                    if (c.getEntry() == 1) {
                        if (listener != null) {
                            listener.onItemClick(v, c, p);
                        }
                    }
                }
            });
        } else {
            // A group without children clears the nested list so a recycled holder shows no
            // leftover rows.
            holder.mRecyclerView.setAdapter(null);
        }
        // The end icon, unselected or selected, is set only for groups whose getEntry is 1; the
        // selected group must also have a non-null id.
        if (company.getEntry() == 1) {
            ViewUtils.setEndIcon(Utils.getContext(), holder.mTvName, R.mipmap.icon_weixuanzhongbai);
            if (selectedCompany != null && selectedCompany.getId().equals(company.getId())) {
                ViewUtils.setEndIcon(Utils.getContext(), holder.mTvName, R.mipmap.icon_xuanzhonglan);
            }
        }

        // Clicks on the group row itself go to the same listener as child clicks, with the group's
        // own position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (company.getEntry() == 1) {
                    if (listener != null) {
                        listener.onItemClick(v, company, position);
                    }
                }

            }
        });
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_name)
        public TextView mTvName;

        @BindView(R.id.recycler_view)
        public RecyclerView mRecyclerView;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

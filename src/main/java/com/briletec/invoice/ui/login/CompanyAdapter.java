/*
 * Shows a list of CompanyInfo items as single text rows in a RecyclerView, marking the selected
 * company and passing row clicks to a listener. The constructor keeps the caller's list itself, so
 * getItemCount and onBindViewHolder read whatever that list holds when they run. The selected
 * company is read only while a row binds, so changing it shows on rows bound later; the listener
 * is read at click time.
 */
package com.briletec.invoice.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.model.CompanyInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.util.ViewUtils;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
    private List<CompanyInfo> companies;
    private OnItemClickListener<CompanyInfo> listener;
    /**
     * Compared by id with each row during binding; null means no row shows the selected icon.
     */
    private CompanyInfo selectedCompany = null;

    public CompanyAdapter(List<CompanyInfo> companies) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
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
        // Holders are recycled, so drawables left over from a previously bound company are removed
        // before this row's icons are added.
        ViewUtils.clearDrawables(holder.mTvName);
        // Only entries whose value is 1 get icons and respond to clicks; other rows stay plain
        // text.
        if (company.getEntry() == 1) {
            ViewUtils.setStartIcon(holder.itemView.getContext(), holder.mTvName, R.mipmap.select_company);
            ViewUtils.setEndIcon(Utils.getContext(), holder.mTvName, R.mipmap.icon_weixuanzhongbai);
        }
        // Replaces the unselected end icon when ids match; this check ignores getEntry, and the
        // selected company's id must be non-null for equals to be called.
        if (selectedCompany != null && selectedCompany.getId().equals(company.getId())) {
            ViewUtils.setEndIcon(Utils.getContext(), holder.mTvName, R.mipmap.icon_xuanzhonglan);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (company.getEntry() == 1) {
                    if (listener != null) {
                        // Position is the one captured at bind time.
                        listener.onItemClick(v, company, position);
                    }
                }

            }
        });
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_name)
        public TextView mTvName;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows the signed-in user's company name and tax code at the top of the main list. Tapping the
 * title, code or icon opens PayableDetailActivity for that company. convert reads the user from
 * UserManager and stores the company in a field that onClick reads later. The delegate itself is
 * the one click listener for all three views and always acts on the company from the last bind.
 */
package com.briletec.invoice.ui.main.adpter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.PayableDetailActivity;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.home.TitleItemInfo;

import shared.common.data.account.user.UserManager;
import common.recycler.adapter.delegate.ItemViewDelegate;

public class TitleAdapterDelegate extends ItemViewDelegate<TitleItemInfo, TitleAdapterDelegate.TitleViewHolder>
        implements View.OnClickListener {

    /**
     * Set to null at the start of every convert, then assigned only when both the user and the
     * user's company exist. onClick does nothing while it is null.
     */
    private CompanyInfo company;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The three ids share one branch. A click on any other view falls through the switch with
        // no action.
        switch (view.getId()) {
            case R.id.item_title:
            case R.id.item_code_text:
            case R.id.item_right_icon:
                if (company != null) {
                    PayableDetailActivity.start(view.getContext(), company);
                }
                break;
        }
    }

    @Override
    public void convert(final TitleViewHolder holder, int viewType, TitleItemInfo info) {
        super.convert(holder, viewType, info);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        company = null;
        if (userInfo != null) {
            company = userInfo.getCompany();
            if (company != null) {
                holder.itemTitle.setText(company.getName());
                // A null tax code is shown as an empty string, which clears any code left on a
                // reused view. When the company is null, both setText calls are skipped.
                String code = (company.getTaxCode() != null) ? company.getTaxCode() : "";
                holder.itemCode.setText(code);
            }
        }
        // The listeners are attached on every bind, even when there is no company, because onClick
        // checks the field itself before opening anything.
        holder.itemTitle.setOnClickListener(this);
        holder.itemCode.setOnClickListener(this);
        holder.itemIcon.setOnClickListener(this);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_title, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * ButterKnife.bind fills the title, code and icon views from item_main_title ids, and convert
     * attaches the delegate as their click listener.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        public TextView itemTitle;
        @BindView(R.id.item_code_text)
        public TextView itemCode;
        @BindView(R.id.item_right_icon)
        public View itemIcon;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

/*
 * Shows recharge packages as cards with discern count, check count and price, and keeps one
 * selected position highlighted in blue. The list is held by reference, so its owner fills it and
 * calls notifyDataSetChanged. A tap stores the tapped position, redraws every row so the old
 * highlight clears, and then reports the package to the listener if one is set.
 */
package com.briletec.invoice.ui.me.buy.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.RechargeInfo;

import app.base.core.common.listener.OnItemClickListener;

import java.util.List;

public class BuyAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first card is highlighted before any tap; it is not checked against the
     * list size.
     */
    private int selectedPosition;
    /**
     * Shared with the caller, so changes made by the caller appear here once notifyDataSetChanged
     * is called.
     */
    private List<RechargeInfo> items;
    private OnItemClickListener<RechargeInfo> onItemClickListener;

    public BuyAdapter(List<RechargeInfo> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<RechargeInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final RechargeInfo rechargeInfo = items.get(i);

        BuyViewHolder viewHolder = (BuyViewHolder) holder;
        // Counts are strings shown with a "次" (times) suffix, e.g. "5" shows as "5次".
        viewHolder.mTvOrc.setText(rechargeInfo.getDiscernCount() + "次");
        viewHolder.mTvCheck.setText(rechargeInfo.getCheckCount() + "次");

        // Reset to GONE first because holders are recycled; a row is shown only when its count is
        // non-empty and not exactly "0", so "0" hides it while "00" would still show it.
        viewHolder.mLyOrc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(rechargeInfo.getDiscernCount()) && !rechargeInfo.getDiscernCount().equals("0"))
            viewHolder.mLyOrc.setVisibility(View.VISIBLE);

        viewHolder.mLyCheck.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(rechargeInfo.getCheckCount()) && !rechargeInfo.getCheckCount().equals("0"))
            viewHolder.mLyCheck.setVisibility(View.VISIBLE);

        viewHolder.mTvPrice.setText("￥" + rechargeInfo.getAmount());

        // The white background is set on every bind so a recycled holder loses an earlier blue
        // highlight.
        viewHolder.mLyContent.setBackgroundResource(R.drawable.bg_round_white2);
        if (selectedPosition == i) {
            viewHolder.mLyContent.setBackgroundResource(R.drawable.bg_round_blue4);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time; notifyDataSetChanged rebinds all rows,
                // which refreshes these captured positions.
                selectedPosition = i;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, rechargeInfo, i);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy, parent, false);
        return new BuyViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills the six annotated views from the inflated item_buy
     * row.
     */
    public class BuyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_buy_tv_orc)
        public TextView mTvOrc;
        @BindView(R.id.item_buy_ly_orc)
        public LinearLayout mLyOrc;
        @BindView(R.id.item_buy_tv_check)
        public TextView mTvCheck;
        @BindView(R.id.item_buy_ly_check)
        public LinearLayout mLyCheck;
        @BindView(R.id.item_buy_tv_price)
        public TextView mTvPrice;
        @BindView(R.id.item_buy_ly_content)
        public LinearLayout mLyContent;


        public BuyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

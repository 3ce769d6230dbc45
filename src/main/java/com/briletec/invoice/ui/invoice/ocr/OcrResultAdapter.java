/*
 * RecyclerView adapter that shows each InvoiceInfo of a caller-owned list as one item_result_list
 * row. Each row has a cover image, amount, subject, billing date, type tag, an error banner and a
 * joined marker. The adapter keeps a reference to the caller's list, so rows the caller adds or
 * replaces appear after the caller calls notifyDataSetChanged. Row clicks go to the registered
 * OnItemClickListener along with the item and its position.
 */
package com.briletec.invoice.ui.invoice.ocr;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.model.invoice.InvoiceInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.util.ViewUtils;
import lib.common.business.app.config.AppFlags;

import java.util.List;

public class OcrResultAdapter extends RecyclerView.Adapter {
    private List<InvoiceInfo> invoiceList;
    private OnItemClickListener<InvoiceInfo> listener;
    private boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Stores the given list itself, not a copy. The list must be non-null because getItemCount
     * reads its size.
     */
    public OcrResultAdapter(List<InvoiceInfo> mList) {
        invoiceList = mList;
    }

    public void setListener(OnItemClickListener<InvoiceInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final InvoiceInfo json = invoiceList.get(position);

        // The cast holds because onCreateViewHolder only ever returns an OcrResultViewHolder.
        OcrResultViewHolder invoiceHolder = (OcrResultViewHolder) holder;
        invoiceHolder.mImgCover.setImageURI(json.getOcr());
        // A cover ending in .pdf, in any letter case, is replaced by a fixed local mipmap resource
        // URI instead of the file itself.
        if (!TextUtils.isEmpty(json.getOcr()) && json.getOcr().toLowerCase().endsWith(".pdf")) {
            invoiceHolder.mImgCover.setImageURI("res://mipmap/2131558439");
        }
        invoiceHolder.mTvCash.setVisibility(View.VISIBLE);
        // The amount is prefixed with the fullwidth yen sign, so "12.50" shows as "￥ 12.50". An
        // empty amount shows "￥ 0".
        if (!TextUtils.isEmpty(json.getAmountTax())) {
            invoiceHolder.mTvCash.setText("\uffe5 " + json.getAmountTax());
        } else {
            invoiceHolder.mTvCash.setText("\uffe5 0");
        }
        invoiceHolder.mTvName.setText(json.getSubject());
        // The date is cleared first so a recycled row never keeps an earlier item's date. The
        // billing date must be a millisecond timestamp string, because non-numeric text makes
        // parseLong throw NumberFormatException.
        invoiceHolder.mTvTime.setText("");
        if (!TextUtils.isEmpty(json.getBillingDate())) {
            invoiceHolder.mTvTime.setText(TimeUtils.millis2String(Long.parseLong(json.getBillingDate()), "yyyy-MM-dd")
            );
        }
        invoiceHolder.mTvTag.setText(json.getTypeText());
        // Without a colour, the tag keeps whatever style the recycled view had last.
        if (!TextUtils.isEmpty(json.getTypeColor())) {
            ViewUtils.setTagStyle(invoiceHolder.mTvTag, 2, 6, json.getTypeColor(), json.getTypeColor());
        }

        // The listener is read when the click happens, so a listener set later still receives
        // clicks. It is given the position captured at bind time.
        invoiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, json, position);
                }
            }
        });

        // The banner shows only when both a reason and an entry status exist. A non-empty colour
        // must be in a format Color.parseColor accepts, or it throws IllegalArgumentException.
        if (TextUtils.isEmpty(json.getReason()) || json.getEntryStatus() == null) {
            invoiceHolder.mtTvError.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(json.getColour()))
                invoiceHolder.mtTvError.setBackgroundColor(Color.parseColor(json.getColour()));
            invoiceHolder.mtTvError.setText(json.getReason());
            invoiceHolder.mtTvError.setVisibility(View.VISIBLE);
        }
        invoiceHolder.mImgIcon.setVisibility(View.GONE);
        String type = json.getType();
        if (AppFlags.TYPE_VAT_SPECIAL.equals(type)) {
        } else if (AppFlags.TYPE_VAT_NORMAL.equals(type)) {
        } else if (AppFlags.TYPE_TOLL.equals(type)) {
        } else if (AppFlags.TYPE_TRAIN.equals(type)) {
        } else if (AppFlags.TYPE_TAXI.equals(type)) {
        } else if (AppFlags.TYPE_FLIGHT.equals(type)) {
        } else if (AppFlags.TYPE_QUOTA.equals(type)) {
        } else if (AppFlags.TYPE_RECEIPT.equals(type)) {
        } else if (AppFlags.TYPE_OTHER.equals(type)) {
        }

        // The marker is hidden first and shown only for STATUS_JOINED, so recycled rows drop an
        // earlier marker.
        invoiceHolder.mImgJoinState.setVisibility(View.GONE);
        if (AppFlags.STATUS_JOINED.equals(json.getEntryStatus())) {
            invoiceHolder.mImgJoinState.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View template = mInflater.inflate(R.layout.item_result_list, viewGroup, false);
        return new OcrResultViewHolder(template);
    }

    /**
     * Non-static inner class whose views Butter Knife injects in the constructor.
     */
    public class OcrResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_result_img_cover)
        public SimpleDraweeView mImgCover;
        /*发票类型*/
        @BindView(R.id.item_result_img_icon)
        public ImageView mImgIcon;
        @BindView(R.id.item_result_tv_name)
        public TextView mTvName;
        @BindView(R.id.item_result_tv_time)
        public TextView mTvTime;
        /*价格*/
        @BindView(R.id.item_result_tv_cash)
        public TextView mTvCash;
        @BindView(R.id.item_result_tv_tag)
        public TextView mTvTag;
        @BindView(R.id.item_result_img_join)
        public ImageView mImgJoinState;
        @BindView(R.id.item_result_tv_error)
        public TextView mtTvError;

        public OcrResultViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

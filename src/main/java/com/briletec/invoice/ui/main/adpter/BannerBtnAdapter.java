/*
 * Shows a row of banner buttons, each with an icon and a title, and reports taps to an optional
 * listener. The constructor's list is kept as the adapter's data, and getItemCount and
 * onBindViewHolder read it directly. Each click checks the listener when it fires, so setListener
 * can be called before or after binding.
 */
package com.briletec.invoice.ui.main.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.model.BannerInfo;

import app.base.core.common.listener.OnItemClickListener;
import shared.common.core.base.util.ImageLoader;

import java.util.List;

public class BannerBtnAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount calls size on it with no check.
     */
    private List<BannerInfo> banners;
    private OnItemClickListener<BannerInfo> listener;

    public BannerBtnAdapter(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public void setListener(OnItemClickListener<BannerInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The banner and position are captured at bind time, so a click reports the item and index
        // the row had when it was last bound.
        final BannerInfo banner = banners.get(position);
        BannerBtnViewHolder viewHolder = (BannerBtnViewHolder) holder;
        viewHolder.mTvName.setText(banner.getTitle());
        ImageLoader.load(banner.getIcon(), viewHolder.mImgAvatar);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, the tap does nothing instead of throwing.
                if (listener != null) {
                    listener.onItemClick(v, banner, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_btn_banner, parent, false);
        return new BannerBtnViewHolder(view);
    }

    /**
     * This is an inner class, not a static one, so each holder also keeps a reference to its
     * adapter. Its two views are filled by ButterKnife.bind.
     */
    public class BannerBtnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_btn_avatar)
        public SimpleDraweeView mImgAvatar;
        @BindView(R.id.item_btn_tv_name)
        public TextView mTvName;

        public BannerBtnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

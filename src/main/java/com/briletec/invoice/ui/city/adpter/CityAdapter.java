/*
 * Shows one level of region choices as a list and reports row taps to the item listener. The rows
 * come from dataList, which is the list handed to the constructor. The row whose id equals
 * selectedId is drawn in blue with its select image shown. setSelectedId only stores the id, so
 * the mark moves only when rows are bound again.
 */
package com.briletec.invoice.ui.city.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.city.AddressCityInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.base.ui.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * The regions of one level of the city picker; the selected one is marked.
 */
public class CityAdapter extends BaseRecyclerAdapter<AddressCityInfo, CityAdapter.CityViewHolder> {
    private String selectedId;

    public CityAdapter(List<AddressCityInfo> cities) {
        super(cities, CityViewHolder.class, R.layout.item_city);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnItemClickListener(OnItemClickListener<AddressCityInfo> listener) {
        setItemClickListener(listener);
    }

    @Override
    public void onBindItem(CityViewHolder holder, final int position) {
        final AddressCityInfo city = dataList.get(position);
        // A null id never matches, even when selectedId is null too. For example, with selectedId
        // "11" the row with id "11" is blue and shows its image; every other row is dark, with the
        // image gone.
        boolean selected = city.getId() != null && city.getId().equals(selectedId);
        holder.mTvName.setText(city.getName());
        holder.mTvName.setTextColor(holder.itemView.getResources().getColor(selected ? R.color.common_font_blue : R.color.common_font_dark_black));
        holder.mImgSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, city, position);
                }
            }
        });
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
        public TextView mTvName;
        @BindView(R.id.address_img_select)
        public ImageView mImgSelect;

        public CityViewHolder(View itemView) {
            super(itemView);
            // Fills mTvName and mImgSelect from the row view, and onBindItem needs both.
            ButterKnife.bind(this, itemView);
        }
    }
}

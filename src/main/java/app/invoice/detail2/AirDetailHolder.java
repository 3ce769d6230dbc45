/*
 * Row holder for the item_air_detail layout. initView finds the title, header and row container
 * once, and updateInfos rebuilds the rows, one label-and-value line for each InputItem. Callers
 * set titleView's text themselves and choose whether the header shows.
 */
package app.invoice.detail2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.invoice.R;

import java.util.List;

import app.base.lib.common.ui.holder.BaseViewHolder;
import invoice.form.parse.InputItem;

/**
 * The air ticket parts of an invoice's field list: one itinerary, or the fare details under a
 * title and a header; each field as a label and its value.
 */
public class AirDetailHolder extends BaseViewHolder {
    public TextView titleView;
    private View headerView;
    private LinearLayout rowsView;

    @Override
    public int getLayoutId() {
        return R.layout.item_air_detail;
    }

    @Override
    public void initView(Context context, View view) {
        titleView = view.findViewById(R.id.air_detail_tv_title);
        headerView = view.findViewById(R.id.air_detail_header);
        rowsView = view.findViewById(R.id.air_detail_ly_rows);
    }

    public void hideHeader() {
        // GONE, not INVISIBLE, so the hidden header leaves no empty space.
        headerView.setVisibility(View.GONE);
    }

    public void showHeader() {
        headerView.setVisibility(View.VISIBLE);
    }

    public void updateInfos(List<InputItem> infos) {
        // A recycled holder still has the previous item's rows, so clearing first keeps rows from
        // piling up; a null list leaves no rows.
        rowsView.removeAllViews();
        if (infos == null) return;
        for (InputItem info : infos) {
            // Passing rowsView with attach set to false gives the row the container's layout
            // params without adding it, and addView below adds it exactly once.
            View row = LayoutInflater.from(rowsView.getContext()).inflate(R.layout.item_air_detail_row, rowsView, false);
            ((TextView) row.findViewById(R.id.air_detail_tv_label)).setText(info.getTitle());
            ((TextView) row.findViewById(R.id.air_detail_tv_value)).setText(info.getValueText());
            rowsView.addView(row);
        }
    }
}

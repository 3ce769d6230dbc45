/*
 * Shows a list of PayableInfo suggestions in a popup above an anchor view. The constructor builds
 * the list and sizes the popup from the screen size. setPayables then stores the list in a field
 * that the inner adapter reads directly, updates the adapter state and refreshes the rows.
 * showAboveAnchor places the popup. A tapped row flows from TitleAdapter through the item listener
 * that initView installs, so setPayables should come before showing.
 */
package com.briletec.invoice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.briletec.invoice.R;
import com.briletec.model.invoice.PayableInfo;

import app.base.ui.common.adapter.BaseRecyclerAdapter;
import app.base.core.common.listener.OnItemClickListener;
import ui.invoice.title.binding.PayableInfoEntry;
import app.invoice.main.util.LocationUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Popup listing PayableInfo suggestions under an anchor. Picking a row dismisses the popup and
 * posts a PayableInfoEntry tagged with this class's simple name on the EventBus.
 */
public class AutoEditPopwindow extends PopupWindow {
    private View contentView;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Shared with TitleAdapter. It is still null when the adapter is built, so the base class gets
     * null, and getItemCount and onBindItem read this field on each call.
     */
    private List<PayableInfo> payables;
    private BaseRecyclerAdapter adapter;

    public AutoEditPopwindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.common_recyclerview, null);
        recyclerView = contentView.findViewById(R.id.common_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TitleAdapter();
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        // For example, a 1080×1920 screen gives a width of 1069 (from 1069.2) and a height of 576.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.99));
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.3));
        // A non-null background lets the outside-touch setting close the popup on platform
        // versions that need one.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        adapter.setItemClickListener(new OnItemClickListener<PayableInfo>() {
            @Override
            public void onItemClick(View view, PayableInfo item, int pos) {
                AutoEditPopwindow.this.dismiss();
                // The popup is dismissed before posting. The simple-name tag lets subscribers tell
                // that this popup produced the entry.
                EventBus.getDefault().post(new PayableInfoEntry(item, AutoEditPopwindow.class.getSimpleName()));
            }
        });
    }

    public void setPayables(List<PayableInfo> payables) {
        this.payables = payables;
        // Needs a non-null list, because size() is called on it. A non-empty list selects adapter
        // state 2 and an empty one selects state 1.
        if (payables.size() > 0) {
            adapter.setState(2);
        } else {
            adapter.setState(1);
        }
        adapter.notifyDataSetChanged();
    }

    public void showAboveAnchor(View anchor) {
        int[] position = LocationUtils.getPopupLocation(anchor, contentView);

        // The x value is unchanged. The y value moves up by 30, so a computed (40, 500) is shown
        // at (40, 470).
        position[0] -= 0;
        position[1] -= 30;
        showAtLocation(anchor, Gravity.TOP | Gravity.START,
                position[0], position[1]);
    }

    public class TitleAdapter extends BaseRecyclerAdapter<PayableInfo, TitleAdapter.TitleViewHolder> {
        public TitleAdapter() {
            super(payables, TitleViewHolder.class, R.layout.item_text);
        }

        @Override
        public int getItemCount() {
            // A zero count keeps the list empty until setPayables supplies data.
            return payables != null ? payables.size() : 0;
        }

        @Override
        public void onBindItem(TitleViewHolder holder, final int position) {
            final PayableInfo info = payables.get(position);
            // The company name is parsed as HTML, so any markup in it renders as styled text.
            holder.tvName.setText(Html.fromHtml(info.getCompanyName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // pos is the position captured when the row was bound, not one looked up
                        // at click time.
                        itemClickListener.onItemClick(v, info, position);
                    }
                }
            });
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_tv_name)
            public TextView tvName;

            public TitleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

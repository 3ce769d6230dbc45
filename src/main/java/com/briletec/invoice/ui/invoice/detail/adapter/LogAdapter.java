/*
 * Shows a list of LogcatInfo records in a RecyclerView. onCreateViewHolder inflates
 * item_invoice_logcat into a LogViewHolder, whose constructor binds its views with ButterKnife.
 * onBindViewHolder then fills the name, the content and the formatted time, and shows a divider
 * under every row except the last. The constructor stores the caller's list reference, and every
 * count and lookup reads that same list.
 */
package com.briletec.invoice.ui.invoice.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.invoice.R;
import com.briletec.model.invoice.LogcatInfo;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter {

    private List<LogcatInfo> logs;

    public LogAdapter(List<LogcatInfo> logs) {
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LogViewHolder instances.
        LogViewHolder viewHolder = (LogViewHolder) holder;
        LogcatInfo logcatInfo = logs.get(position);
        viewHolder.mTvName.setText(logcatInfo.getName());
        viewHolder.mTvContent.setText(logcatInfo.getContent());
        // The time is a millisecond count held as a string, and it is formatted with the
        // "yyyy-MM-dd HH:mm" pattern. An empty or null time leaves the time view untouched, and a
        // non-numeric time makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(logcatInfo.getTime())) {
            viewHolder.mTvTime.setText(TimeUtils.millis2String(Long.parseLong(logcatInfo.getTime()), "yyyy-MM-dd HH:mm"));
        }
        // The divider is set visible first because holders are reused, so a row that was once last
        // has to get its divider back. After that, only position size - 1 hides it; with 3 logs,
        // that is position 2.
        viewHolder.mViewLine.setVisibility(View.VISIBLE);
        if (logs.size() - 1 == position) {
            viewHolder.mViewLine.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_logcat, parent, false);
        return new LogViewHolder(view);
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.records_title)
        public TextView mTvName;
        @BindView(R.id.records_update_content)
        public TextView mTvContent;
        @BindView(R.id.records_time)
        public TextView mTvTime;
        @BindView(R.id.records_line)
        public View mViewLine;

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and onBindViewHolder needs them. They are
            // null until this call runs.
            ButterKnife.bind(this, itemView);
        }

    }
}

/*
 * Shows a list of verification log entries as rows. onCreateViewHolder inflates the row layout and
 * binds its views through ButterKnife, and onBindViewHolder fills one row from the entry at that
 * position. Each row is styled as a warning unless the entry's result is 2, which switches it to
 * the red delete style.
 */
package com.briletec.invoice.ui.invoice.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.invoice.VerifyLogInfo;

import app.common.base.core.util.ViewUtils;

import java.util.List;

public class VerifyAdapter extends RecyclerView.Adapter {

	/**
	 * The list is held by reference and never replaced, so it must not be null: getItemCount calls
	 * size on it, and the row count follows the list.
	 */
	private List<VerifyLogInfo> logList;
	public VerifyAdapter(List<VerifyLogInfo> logList) {
		this.logList = logList;
	}

	@Override
	public int getItemCount() {
		return logList.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		VerifiViewHolder viewHolder = (VerifiViewHolder) holder;
		VerifyLogInfo info = logList.get(position);
		viewHolder.tvTitle.setText(info.getTitle());
		viewHolder.tvState.setText(info.getResultStr());
		viewHolder.tvContent.setText(info.getContent());

		// The warning icon and yellow colours are set on every bind because holders are recycled;
		// without this reset, a row that once showed a result of 2 would keep its red style.
		ViewUtils.setTextDrawable(holder.itemView.getContext(), viewHolder.tvState, R.mipmap.icon_warning);
		viewHolder.lyTitleBg.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.error_bg_yellow_light));
		viewHolder.tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.error_tv_yellow));

		if(info.getResult() == 2) {
			ViewUtils.setTextDrawable(holder.itemView.getContext(), viewHolder.tvState, R.mipmap.icon_del);
			viewHolder.lyTitleBg.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.error_bg_red_light));
			viewHolder.tvState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.error_tv_red));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_verifi, parent, false);
		return new VerifiViewHolder(view);
	}

	public class VerifiViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_state)
		public TextView tvState;
		@BindView(R.id.tv_title)
		public TextView tvTitle;
		@BindView(R.id.tv_content)
		public TextView tvContent;
		@BindView(R.id.ly_title_bg)
		public LinearLayout lyTitleBg;

		/**
		 * ButterKnife.bind fills the four annotated fields from itemView, so onBindViewHolder can
		 * use them as soon as the holder is built.
		 */
		public VerifiViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

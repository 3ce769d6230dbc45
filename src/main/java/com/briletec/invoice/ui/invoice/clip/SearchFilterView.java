/*
 * Builds a search filter panel with a keyword box, billing and entry start/end dates, two status
 * toggle buttons and a four-column grid of state items chosen by the edit type. Toggled status
 * codes live in statusMap and picked grid items in selectedStates. applyFilterState loads a saved
 * state into all widgets, and reset empties them. OK checks that neither date range starts after
 * it ends, then packs keyword, dates, states and a comma-joined status string into a data filter
 * state for the listener.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceFragment;
import com.briletec.invoice.widget.layout.CustomDateTextDialogView;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;

import app.base.core.common.listener.OnItemClickListener;
import lib.base.common.core.filter.FilterListener;
import app.base.common.core.util.DensityUtils;
import app.common.base.core.util.ToastUtils;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterView {

	private Context context;

	@BindView(R.id.data_filter_ed_search)
	public EditText mEdSearch;

	@BindView(R.id.data_filter_tv_normal)
	public TextView mTvNormal;

	@BindView(R.id.data_filter_tv_cancel)
	public TextView mTvCancel;

	@BindView(R.id.invoice_filter_tv_restting)
	public TextView mTvRestting;

	@BindView(R.id.recyclerview_state)
	public RecyclerView mRecyclerViewState;

	@BindView(R.id.data_filter_ly_start_time_buy)
	public CustomDateTextDialogView mLyStartTimeBuy;

	@BindView(R.id.data_filter_ly_start_time_enter)
	public CustomDateTextDialogView mLyStartTimeEnter;

	@BindView(R.id.data_filter_ly_end_time_buy)
	public CustomDateTextDialogView mLyEndTimeBuy;

	@BindView(R.id.data_filter_ly_end_time_enter)
	public CustomDateTextDialogView mLyEndTimeEnter;

	@BindView(R.id.invoice_filter_tv_ok)
	public TextView mTvOk;

	private View rootView;

	private FilterListener<FilterStateInfo> filterListener;

	/**
	 * Active status codes, each mapped to itself. The two buttons toggle only "1" and "0", but
	 * applyFilterState can load any comma-separated codes.
	 */
	private Map<String, String> statusMap = new HashMap<>();

	private StateBtnAdapter stateAdapter;

	/**
	 * Items picked in the state grid, handed to the listener on OK.
	 */
	private List<FilterItemInfo> selectedStates = new ArrayList<>();

	private List<FilterItemInfo> stateItems = new ArrayList<>();

	/**
	 * Set in the constructor before initView, which reads it to decide which states the grid
	 * offers.
	 */
	private int editType;

	public SearchFilterView(Context context, int type) {
		this.context = context;

		editType = type;

		initView();
	}

	private void clearStateSelection() {
		selectedStates.clear();

		for (FilterItemInfo selectItem : stateItems) {
			selectItem.setSelect(false);
		}

		stateAdapter.notifyDataSetChanged();
	}

	/**
	 * Resets both buttons to grey, then highlights the normal button only when key "1" maps to "1"
	 * and the cancel button only when key "0" maps to "0".
	 */
	private void updateStatusButtons() {
		mTvNormal.setBackgroundResource(R.drawable.btn_round_gray);
		mTvCancel.setBackgroundResource(R.drawable.btn_round_gray);
		mTvNormal.setTextColor(context.getResources().getColor(R.color.common_font_dark_black));
		mTvCancel.setTextColor(context.getResources().getColor(R.color.common_font_dark_black));

		int padding = DensityUtils.dp2px(context, 6.0F);
		if ("1".equals(statusMap.get("1"))) {
			mTvNormal.setBackgroundResource(R.drawable.bg_round_blue3);
			mTvNormal.setTextColor(context.getResources().getColor(R.color.white));
		}

		if ("0".equals(statusMap.get("0"))) {
			mTvCancel.setBackgroundResource(R.drawable.bg_round_blue3);
			mTvCancel.setTextColor(context.getResources().getColor(R.color.white));
		}

		// A new background drawable can replace a view's padding with its own, so the 6dp padding
		// is applied after the backgrounds change.
		mTvNormal.setPadding(padding, padding, padding, padding);
		mTvCancel.setPadding(padding, padding, padding, padding);
	}

	public View getRootView() {
		return this.rootView;
	}

	public void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.data_filter, null);

		ButterKnife.bind(this, rootView);

		// Each date view gets the current time as its latest allowed date.
		mLyStartTimeBuy.setEndDate(System.currentTimeMillis());
		mLyEndTimeBuy.setEndDate(System.currentTimeMillis());
		mLyStartTimeEnter.setEndDate(System.currentTimeMillis());
		mLyEndTimeEnter.setEndDate(System.currentTimeMillis());

		mRecyclerViewState.setLayoutManager(new GridLayoutManager(context, 4));

		stateItems.add(new FilterItemInfo("CREATE", "未发送"));
		// The enterprise type offers only the CREATE and REJECT states; any other type also offers
		// SUBMIT and AUDIT between them.
		if(editType!= InvoiceFragment.ENTERPRISE_TYPE){
			stateItems.add(new FilterItemInfo("SUBMIT", "待审核"));
			stateItems.add(new FilterItemInfo("AUDIT", "已审核"));
		}
		stateItems.add(new FilterItemInfo("REJECT", "已拒绝"));
		stateAdapter = new StateBtnAdapter(context, stateItems);
		mRecyclerViewState.setAdapter(stateAdapter);
		stateAdapter.setListener(new OnItemClickListener<FilterItemInfo>() {
			@Override
			public void onItemClick(View view, FilterItemInfo data, int position) {
				// The flag is flipped before the check, so its new value decides whether the item
				// joins or leaves selectedStates.
				data.setSelect(!data.isSelect());

				if (data.isSelect())
					selectedStates.add(data);
				else
					selectedStates.remove(data);

				stateAdapter.notifyDataSetChanged();
			}
		});
	}

	public void setFilterListener(FilterListener<FilterStateInfo> listener) {
		this.filterListener = listener;
	}

	public void applyFilterState(FilterStateInfo filterState) {
		if (filterState != null) {
			mEdSearch.setText(filterState.getSearchKey());



			// Empty dates get the start or end placeholder on the inner text view; all four dates
			// are then handed to their views, empty or not.
			if (TextUtils.isEmpty(filterState.getEntryEnd())) {
				mLyEndTimeEnter.getTextView().setText("结束时间");
			}
			if (TextUtils.isEmpty(filterState.getBillingStart())) {
				mLyStartTimeBuy.getTextView().setText("开始时间");
			}
			if (TextUtils.isEmpty(filterState.getEntryStart())) {
				mLyStartTimeEnter.getTextView().setText("开始时间");
			}
			if (TextUtils.isEmpty(filterState.getBillingEnd())) {
				mLyEndTimeBuy.getTextView().setText("结束时间");
			}

			mLyEndTimeEnter.setText(filterState.getEntryEnd());
			mLyStartTimeBuy.setText(filterState.getBillingStart());
			mLyStartTimeEnter.setText(filterState.getEntryStart());
			mLyEndTimeBuy.setText(filterState.getBillingEnd());

			statusMap.clear();
			if (!TextUtils.isEmpty(filterState.getStatus())) {
				// Splits the saved status on commas. String.split drops the trailing empty piece,
				// so "1,0," yields 1 and 0, and both buttons light up.
				String[] status = filterState.getStatus().split(",");

				if (status == null)
					return;

				for (String statu : status) {
					statusMap.put(statu, statu);
				}
			}

			updateStatusButtons();

			// 选中状态
			if (!CollectionUtils.isEmpty(filterState.getListState())) {
				selectedStates.clear();
				// selectedStates takes the saved objects as given, while the grid flags are set on
				// this view's own items whose id matches.
				selectedStates.addAll(filterState.getListState());

				for (FilterItemInfo item : stateItems) {
					item.setSelect(false);
					for (FilterItemInfo dataFilterState : filterState.getListState()) {
						if (dataFilterState.getId().equals(item.getId()))
							item.setSelect(true);
					}
				}
			} else {
				selectedStates.clear();
				for (FilterItemInfo selectItem : stateItems) {
					selectItem.setSelect(false);
				}
			}

			stateAdapter.notifyDataSetChanged();
		}
	}

	@OnClick({ R.id.invoice_filter_tv_restting, R.id.invoice_filter_tv_ok, R.id.data_filter_tv_normal,
			R.id.data_filter_tv_cancel })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		// The normal and cancel buttons each toggle their own code in statusMap and restyle both
		// buttons.
		case R.id.data_filter_tv_normal:
			if (statusMap.get("1") != null)
				statusMap.remove("1");
			else
				statusMap.put("1", "1");

			updateStatusButtons();
			break;
		case R.id.data_filter_tv_cancel:
			if (statusMap.get("0") != null)
				statusMap.remove("0");
			else
				statusMap.put("0", "0");

			updateStatusButtons();
			break;
		case R.id.invoice_filter_tv_restting:
			// Reset clears the keyword, dates, status codes and grid selection without notifying
			// the listener.
			statusMap.clear();
			mEdSearch.setText("");

			mLyEndTimeEnter.getTextView().setText("结束时间");
			mLyStartTimeBuy.getTextView().setText("开始时间");
			mLyStartTimeEnter.getTextView().setText("开始时间");
			mLyEndTimeBuy.getTextView().setText("结束时间");
			mLyEndTimeEnter.setText(null);
			mLyStartTimeBuy.setText(null);
			mLyStartTimeEnter.setText(null);
			mLyEndTimeBuy.setText(null);



			updateStatusButtons();
			clearStateSelection();
			break;
		case R.id.invoice_filter_tv_ok:
			if (filterListener != null) {
				// Each range is checked only when both of its ends are set, and the values must
				// parse as longs. Equal ends pass, while a billing start of 200 against an end of
				// 100 shows a toast and sends nothing.
				if (!TextUtils.isEmpty(mLyStartTimeBuy.getDate()) && !TextUtils.isEmpty(mLyEndTimeBuy.getDate())
						&& Long.parseLong(mLyStartTimeBuy.getDate()) > Long.parseLong(mLyEndTimeBuy.getDate())) {// 开票开始时间
					ToastUtils.show("开票开始时间不能大于结束时间");
					return;
				}
				if (!TextUtils.isEmpty(mLyEndTimeEnter.getDate()) && !TextUtils.isEmpty(mLyStartTimeEnter.getDate())
						&& Long.parseLong(mLyStartTimeEnter.getDate()) > Long.parseLong(mLyEndTimeEnter.getDate())) {
					ToastUtils.show("录入开始时间不能大于结束时间");
					return;
				}
				FilterStateInfo stateInfo = new FilterStateInfo();
				stateInfo.setType(FilterStateInfo.TYPE_DATA_FILTER);
				stateInfo.setSearchKey(mEdSearch.getText().toString());
				stateInfo.setBillingStart(mLyStartTimeBuy.getDate());
				stateInfo.setBillingEnd(mLyEndTimeBuy.getDate());
				stateInfo.setEntryStart(mLyStartTimeEnter.getDate());
				stateInfo.setEntryEnd(mLyEndTimeEnter.getDate());
				// Passes the live selectedStates list, not a copy.
				stateInfo.setListState(selectedStates);

				StringBuffer buffer = new StringBuffer();

				// Each active code is followed by a comma, in HashMap order, so {1} gives "1," and
				// an empty map gives an empty string; applyFilterState parses this form back.
				for (Map.Entry<String, String> entry : statusMap.entrySet()) {
					buffer.append(entry.getValue());
					buffer.append(",");
				}
				stateInfo.setStatus(buffer.toString());

				filterListener.onFilterChanged(view, stateInfo,0);
			}
			break;
		}
	}


}

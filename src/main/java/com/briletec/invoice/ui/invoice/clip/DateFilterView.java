/*
 * Shows a date picker inside a filter panel and reports the picked date as a sign-time filter.
 * initView inflates the layout, binds the views with ButterKnife, fixes the picker's upper bound
 * to the current time and only then builds the picker, which is attached to the bound frame
 * layout. Picks are stored as a millisecond string. The OK button makes the picker deliver its
 * current value and forwards it, while the reset button forwards a null date. restoreState moves
 * the picker back to a saved sign date.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.layout.CustomDateTextDialogView;
import com.briletec.model.invoice.filter.FilterStateInfo;

import lib.base.common.core.filter.FilterListener;

import java.util.Calendar;
import java.util.Date;

public class DateFilterView {

    private Context context;

    @BindView(R.id.invoice_filter_tv_restting)
    public TextView mTvRestting;

    @BindView(R.id.filter_date_framelayout)
    public FrameLayout mFrameLayout;

    private View rootView;

    /**
     * Epoch milliseconds of the last picked date as a decimal string; stays null until the picker
     * has delivered a value.
     */
    private String selectedDate;

    private FilterListener<FilterStateInfo> filterListener;

    private TimePickerView timePickerView;

    private TimePickerBuilder pickerBuilder;
    /**
     * Range bounds read when the picker is built. setEndTime replaces endCalendar with a new
     * instance, so calling it after initView does not reach the picker already built.
     */
    private Calendar startCalendar, endCalendar;

    // number of leading picker columns that are shown
    private int checkedCount = 2;

    public CustomDateTextDialogView.DateChangeListener dateChangeListener;


    public DateFilterView(Context context) {
        this.context = context;
        initView();
    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        boolean[] currentChecked = new boolean[]{false, false, false, false, false, false};
        // Marks the first checkedCount columns as shown; with the value 2 the type array becomes
        // {true, true, false, false, false, false}.
        for (int i = 0; i < checkedCount; i++) {
            currentChecked[i] = true;
        }
        pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Converts the picked Date to epoch milliseconds through TimeUtils and keeps the
                // number as a string, the form restoreState later parses back with Long.parseLong.
                selectedDate = String.valueOf(dateToMillis(date));

            }
        });

        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                });
        pickerBuilder.setType(currentChecked)
                .setLabel("", "", "", "", "", "")
                .setSubmitColor(context.getResources().getColor(R.color.common_bg_blue))
                .setContentTextSize(20)
                .setDate(calendar)
                .setRangDate(startCalendar, endCalendar)
                .setDecorView(mFrameLayout)
                .setLineSpacingMultiplier(2f)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setTitleBgColor(context.getResources().getColor(R.color.white));

        timePickerView = pickerBuilder.build();
        // The back key does not dismiss the picker.
        timePickerView.setKeyBackCancelable(false);
    }


    public long dateToMillis(Date date) {
        return TimeUtils.date2Millis(date);
    }

    /**
     * Sends a sign-time state with no source view. filterListener is used without a null check, so
     * setFilterListener must have been called first.
     */
    private void applyDateFilter(String dateFilter) {
        FilterStateInfo state = new FilterStateInfo();
        state.setSignDate(dateFilter);
        state.setType(FilterStateInfo.TYPE_INVOICE_SIGN_TIME);
        filterListener.onFilterChanged(null, state, 0);
    }

    public View getRootView() {
        return this.rootView;
    }

    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.filter_date, null);
        ButterKnife.bind(this, rootView);

        setEndTime(System.currentTimeMillis());

        // Must follow the bind and setEndTime, because the picker reads mFrameLayout as its decor
        // view and endCalendar as its upper bound at build time.
        initTimePicker();

        mTvRestting.setText("全部");

    }

    public void setEndTime(long endTime) {
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);

    }

    public void setDateChangeListener(CustomDateTextDialogView.DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    public void setFilterListener(FilterListener<FilterStateInfo> listener) {
        this.filterListener = listener;
    }

    public void restoreState(FilterStateInfo filterStateData) {
        if (filterStateData == null)
            return;

        Calendar calendar = Calendar.getInstance();

        // An empty or missing sign date leaves the calendar at the current time, so the picker
        // jumps to now. A non-empty value must parse as a long, or Long.parseLong throws.
        if (!TextUtils.isEmpty(filterStateData.getSignDate()))
            calendar.setTimeInMillis(Long.parseLong(filterStateData.getSignDate()));

        timePickerView.setDate(calendar);
    }

    @OnClick({R.id.invoice_filter_tv_ok, R.id.invoice_filter_tv_restting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_filter_tv_ok:
                // Makes the picker report its current value to the select listener, which updates
                // selectedDate before it is read below.
                timePickerView.returnData();

                FilterStateInfo state = new FilterStateInfo();
                state.setSignDate(selectedDate);
                state.setType(FilterStateInfo.TYPE_INVOICE_SIGN_TIME);
                filterListener.onFilterChanged(view, state, 0);
                break;
            case R.id.invoice_filter_tv_restting:

                // Reset sends a state whose sign date is null; the picker position itself is not
                // changed.
                applyDateFilter(null);

                break;
        }
    }
}

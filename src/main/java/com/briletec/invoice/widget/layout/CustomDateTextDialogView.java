package com.briletec.invoice.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.utils.TimeUtils;

import java.util.Calendar;

/**
 * A date field: shows its placeholder (android:text) until a day is picked in the date picker that
 * a tap opens. The date is kept as epoch milliseconds of the day's start, in text.
 */
public class CustomDateTextDialogView extends LinearLayout {
    /** Hears a field's new date (epoch milliseconds in text, null for none). */
    public interface DateChangeListener {
        void onDateChanged(String date);
    }

    private final TextView textView;
    private String date;
    private long endDate;

    public CustomDateTextDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
        addView(textView, new LayoutParams(-1, -2));
        setOnClickListener(v -> pickDate());
    }

    private void pickDate() {
        Calendar end = Calendar.getInstance();
        if (endDate > 0) end.setTimeInMillis(endDate);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(TextUtils.isEmpty(date) ? Math.min(System.currentTimeMillis(), end.getTimeInMillis()) : Long.parseLong(date));
        new TimePickerBuilder(getContext(), (picked, v) -> setText(String.valueOf(picked.getTime())))
                .setRangDate(null, end).setDate(current).build().show();
    }

    /** The latest day that can be picked. */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public TextView getTextView() {
        return textView;
    }

    /** Shows the day of the date; null or empty leaves no date and the text as it is. */
    public void setText(String date) {
        this.date = TextUtils.isEmpty(date) ? null : date;
        if (this.date != null) textView.setText(TimeUtils.millis2String(Long.parseLong(date), "yyyy-MM-dd"));
    }

    public String getDate() {
        return date;
    }
}

/*
 * Builds its two child views in code from the XML text and hint attributes. On each click it opens
 * a DatePickerDialog that starts at the shown date, or at today when none is shown, and writes the
 * chosen day back as yyyy-MM-dd text. That text is the only state besides endDate: getDate reads
 * it back, and setText can fill it from either a formatted date or epoch milliseconds.
 */
package com.briletec.invoice.widget.layout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;

import java.util.Calendar;

/**
 * A form row: a label (android:text) and a date (yyyy-MM-dd) picked in a date dialog, up to the end
 * date when one is set.
 */
public class CustomDateDialogView extends LinearLayout {
    private static final String PATTERN = "yyyy-MM-dd";
    private final TextView textView;
    private long endDate;

    public CustomDateDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Values come back in the array's order: index 0 is the label text, index 1 the date hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setHint(a.getText(1));
        // Zero width with weight 1 lets the date take all room left after the label.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
        setOnClickListener(v -> showDialog());
        // The text view gets its own listener because a clickable child takes the click before the
        // row sees it.
        textView.setOnClickListener(v -> showDialog());
    }

    private void showDialog() {
        final Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(getDate())) {
            c.setTimeInMillis(TimeUtils.string2Millis(getDate(), PATTERN));
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, day) -> {
            // DatePickerDialog months are 0-based like Calendar's, so the values pass to set
            // without adjustment.
            c.set(year, month, day);
            textView.setText(TimeUtils.millis2String(c.getTimeInMillis(), PATTERN));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // An end date of 0 or less leaves the picker unlimited.
        if (endDate > 0) {
            dialog.getDatePicker().setMaxDate(endDate);
        }
        dialog.show();
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /** The date picked or set (yyyy-MM-dd), "" when none. */
    public String getDate() {
        return textView.getText().toString();
    }

    /** Shows a date given as yyyy-MM-dd or as epoch milliseconds; null clears it. */
    public void setText(String date) {
        // Nine or more digits only is read as epoch milliseconds and reformatted; text with dashes
        // does not match and is shown as given.
        if (date != null && date.matches("\\d{9,}")) {
            date = TimeUtils.millis2String(Long.parseLong(date), PATTERN);
        }
        textView.setText(date);
    }

    public TextView getTextView() {
        return textView;
    }
}

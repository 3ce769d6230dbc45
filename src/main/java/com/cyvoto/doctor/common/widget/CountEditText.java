package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that takes at most the number of characters set with setTextLimit.
 */
public class CountEditText extends AppCompatEditText {

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextLimit(int limit) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }
}

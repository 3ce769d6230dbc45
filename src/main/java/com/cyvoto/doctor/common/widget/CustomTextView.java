package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView used for the app's styled labels (the splash skip button).
 */
public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Styles a TextView as a badge: centred white text on a red GradientDrawable whose corner radius
 * is 100 dp scaled by screen density, which rounds the ends fully for badges up to 200 dp tall.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A count badge: its text in white on a red rounded background.
 */
public class BNCountView extends TextView {

    public BNCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F46274"));
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}

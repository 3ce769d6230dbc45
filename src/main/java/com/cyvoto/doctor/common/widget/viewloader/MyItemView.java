/*
 * Builds one white menu row in code: a vertical LinearLayout that holds a horizontal row and,
 * beneath it, a divider. From left to right the row has an icon, the main text, a right text, a
 * small red dot and an arrow image, with sizes passed through DensityUtils.dp2px. The dot, the
 * arrow and the divider start hidden and are switched on through setNext, showRedDot and
 * showDivider.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.invoice.R;

import app.base.common.core.util.DensityUtils;

/**
 * One row of a menu: icon and text on the left, a text, a red dot and an arrow on the right, and an
 * optional divider below.
 */
public class MyItemView extends LinearLayout {
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView rightText;
    private final View redDot;
    private final ImageView next;
    private final View divider;

    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtils.dp2px(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, 0, pad, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
        leftImage = new ImageView(context);
        row.addView(leftImage, new LayoutParams(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)));
        leftText = text(context, R.color.text_dark);
        // Half the row padding separates the text from the icon.
        leftText.setPadding(pad / 2, 0, 0, 0);
        // A width of zero with weight 1 lets the left text take all the space the other row views
        // leave, which pushes the right text, the dot and the arrow to the end.
        row.addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = text(context, R.color.text_gray);
        row.addView(rightText);
        redDot = new View(context);
        redDot.setBackgroundColor(Color.RED);
        redDot.setVisibility(GONE);
        row.addView(redDot, new LayoutParams(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8)));
        next = new ImageView(context);
        next.setImageResource(R.mipmap.icon_arrow_right);
        next.setVisibility(GONE);
        row.addView(next);
        divider = new View(context);
        divider.setBackgroundResource(R.color.line);
        divider.setVisibility(GONE);
        // The height of 1 is raw pixels and is not passed through dp2px, so the line stays one
        // pixel thick on every screen.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Shared setup of the two row texts: the given colour resource and 15 sp text.
     */
    private TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(context.getResources().getColor(color));
        view.setTextSize(15);
        return view;
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setNext(boolean show) {
        next.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRedDot(boolean show) {
        redDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }
}

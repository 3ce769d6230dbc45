/*
 * Builds a white title bar from three text views placed by gravity inside a FrameLayout: a back
 * label at the start, the title in the centre, and a right action that stays hidden until text or
 * an icon is set. Clicks on the left and right views go to one Listener, which is read at click
 * time, so it can be set, replaced or cleared with null after construction. Callers change the
 * views through the setters or reach them directly through the getters.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar of a screen: back text on the left, title in the middle, an optional action on the
 * right. Clicks on the sides go to the listener.
 */
public class TitleBar extends FrameLayout {

    public interface Listener {
        void onLeftIconClickListener(View view);

        void onRightIconClickListener(View view);
    }

    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightBtn;
    private Listener listener;

    public TitleBar(Context context) {
        super(context);
        // 48 dp is converted to pixels for the screen's density and set as a minimum height, so
        // taller content can still grow the bar.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);
        leftText = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        leftText.setText("返回");
        titleText = addText(Gravity.CENTER, 17);
        rightBtn = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        // The right view stays hidden until setMainTitleRightText or setMainTitleRightDrawable
        // shows it.
        rightBtn.setVisibility(GONE);
        leftText.setOnClickListener(v -> {
            if (listener != null) listener.onLeftIconClickListener(v);
        });
        rightBtn.setOnClickListener(v -> {
            if (listener != null) listener.onRightIconClickListener(v);
        });
    }

    /**
     * Each view fills the bar's height, so the whole strip on that side is the click target, and
     * the 12 dp side padding widens it further.
     */
    private TextView addText(int gravity, int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public TextView getTitleView() {
        return titleText;
    }

    public void setMainTitle(String title) {
        titleText.setText(title);
    }

    public void setMainTitleLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    public void setMainTitleRightText(String text) {
        rightBtn.setText(text);
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightBtn.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMainTitleRightDrawable(int resId) {
        rightBtn.setText("");
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightBtn.setVisibility(VISIBLE);
    }
}

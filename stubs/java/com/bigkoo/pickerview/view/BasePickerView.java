package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * members this app calls, written from its callers.
 */
public abstract class BasePickerView {
    protected final Context context;
    /** Cancel and submit above the wheels; the wheels go in wheelBox. */
    protected final LinearLayout rootView;
    protected ViewGroup wheelBox;
    protected ViewGroup decorView;
    private Dialog dialog;
    private boolean cancelable = true;

    protected BasePickerView(Context context) {
        this.context = context;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
    }

    /** The default look: a bar with cancel and submit, then the wheels side by side. */
    protected void addButtons(int submitColor) {
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定", submitColor);
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        rootView.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        rootView.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        wheelBox = wheels;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(40, 24, 40, 24);
        return view;
    }

    protected NumberPicker addWheel(int min, int max, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheel.setFormatter(value -> label == null ? String.valueOf(value) : value + label);
        wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    /** Hands the wheels' choice to the listener. */
    protected abstract void returnData(View clicked);

    public void returnData() {
        returnData(null);
    }

    /** Inline pickers are shown in their decor view, others in a dialog at the bottom. */
    public void show() {
        if (decorView != null) {
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(cancelable);
        }
        dialog.show();
    }

    public void show(View v) {
        show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else if (decorView != null) rootView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : decorView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    /** Puts the picker inline into its decor view. */
    protected void attachInline() {
        if (decorView != null) decorView.addView(rootView, new ViewGroup.LayoutParams(-1, -2));
    }
}

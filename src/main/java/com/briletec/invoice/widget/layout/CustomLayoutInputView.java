/*
 * Builds a horizontal row in code: a label taken from android:text, and a single-line EditText
 * using android:hint that fills the remaining width. The getters expose both views, and
 * getTextContent and setText read and write the field.
 */
package com.briletec.invoice.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One labelled input row: the label (android:text) on the left, the field (android:hint) on the
 * right.
 */
public class CustomLayoutInputView extends LinearLayout {
    private final TextView leftText;
    private final EditText contentEditText;

    public CustomLayoutInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Values come back in the array's order: index 0 is the label, index 1 the hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        leftText = new TextView(context);
        leftText.setText(a.getText(0));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentEditText = new EditText(context);
        contentEditText.setHint(a.getText(1));
        contentEditText.setSingleLine(true);
        // Zero width with weight 1 makes the field take all width the label leaves.
        addView(contentEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
    }

    public TextView getLeftText() {
        return leftText;
    }

    public EditText getContentEditText() {
        return contentEditText;
    }

    /** The entered text without surrounding blanks. */
    public String getTextContent() {
        // Trims the text, so input of only spaces reads as "" and can be checked with isEmpty.
        return contentEditText.getText().toString().trim();
    }

    public void setText(String text) {
        contentEditText.setText(text);
    }
}

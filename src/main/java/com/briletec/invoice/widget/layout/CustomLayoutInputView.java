package com.briletec.invoice.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.invoice.R;

/**
 * A form row: a label (leftText) and an input field (hint).
 */
public class CustomLayoutInputView extends LinearLayout {
    private final TextView leftText;
    private final EditText contentEditText;

    public CustomLayoutInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLayoutInputView);
        leftText = new TextView(context);
        leftText.setText(a.getString(R.styleable.CustomLayoutInputView_leftText));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentEditText = new EditText(context);
        contentEditText.setHint(a.getString(R.styleable.CustomLayoutInputView_hint));
        contentEditText.setSingleLine(true);
        addView(contentEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
    }

    public TextView getLeftText() {
        return leftText;
    }

    public EditText getContentEditText() {
        return contentEditText;
    }

    /** The text typed, without surrounding blanks. */
    public String getTextContent() {
        return contentEditText.getText().toString().trim();
    }

    public void setText(String text) {
        contentEditText.setText(text);
    }
}

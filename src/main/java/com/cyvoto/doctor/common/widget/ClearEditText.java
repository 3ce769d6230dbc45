/*
 * Uses the end compound drawable as a button: updateIcon shows it after every text change, always
 * for a password toggle and only while there is text for a clear button, and onTouchEvent treats a
 * finger lift over that icon as a press. Start, top and bottom drawables set elsewhere are kept.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with an icon at its end: a clear button while it holds text, or, for a password, an
 * eye that shows and hides the text.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable icon;
    private boolean passwordToggle;
    private boolean passwordVisible;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
    }

    /**
     * @param resId          the end icon
     * @param passwordToggle true: the icon shows/hides the password; false: it clears the text
     */
    public void setIcon(int resId, boolean passwordToggle) {
        // A resource id of 0 removes the icon.
        this.icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        this.passwordToggle = passwordToggle;
        updateIcon();
    }

    public void setRightIcon(int resId, boolean passwordToggle) {
        setIcon(resId, passwordToggle);
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = icon != null && (passwordToggle || length() > 0);
        // Passes the other three drawables back unchanged, so only the end one changes.
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], show ? icon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width left of the end padding, e.g. width 600, paddingEnd 20
        // and a 48-pixel icon accept x above 532; the same show condition is checked, so a hidden
        // clear icon cannot be pressed.
        if (icon != null && (passwordToggle || length() > 0) && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingEnd() - icon.getIntrinsicWidth()) {
            if (passwordToggle) {
                passwordVisible = !passwordVisible;
                // Switching the variation redraws the text either as dots or in plain characters.
                setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Keeps the cursor at the end after the input type changes.
                setSelection(length());
            } else {
                // Clearing fires afterTextChanged, which hides the clear icon again.
                setText("");
            }
            // Consuming the lift keeps the base class from also handling it as a tap inside the
            // text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

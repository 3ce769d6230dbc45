package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toolbar of the screens that draw their own bar (web page, home tab).
 */
public class CustomToolbar extends androidx.appcompat.widget.Toolbar {

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

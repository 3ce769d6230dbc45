package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * members this app calls, written from its callers.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

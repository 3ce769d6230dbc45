package com.bigkoo.pickerview.listener;

import android.view.View;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * members this app calls, written from its callers.
 */
public interface CustomListener {
    /** The custom layout, once inflated, before the wheels are put in. */
    void customLayout(View v);
}

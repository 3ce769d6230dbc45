package com.briletec.invoice.widget;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.dialog.DialogFragmentUnbinder;

public final class DialogFragment_ViewBinder implements g_2<DialogFragment> {
    @Override
    public Unbinder a(b_2 finder, DialogFragment target, Object source) {
        return new DialogFragmentUnbinder<>(target, finder, source);
    }
}

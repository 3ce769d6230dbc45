package com.briletec.invoice.ui.invoice.input.fragment;

import butterknife.Unbinder;

import e.a.b_2;
import e.a.g_2;

import lib.app.invoice.ui.input.ocr.view.OcrResultFragmentBinding;

/**
 * Delegates view binding to OcrResultFragmentBinding. The returned Unbinder releases the bound
 * views.
 */
public final class OcrResultFragment_ViewBinder implements g_2<OcrResultFragment> {
    @Override public Unbinder a(b_2 finder, OcrResultFragment target, Object source) {
        return new OcrResultFragmentBinding<OcrResultFragment>(target, finder, source);
    }
}

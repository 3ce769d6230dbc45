/*
 * Butter Knife binder for OcrResultFragment: bind returns, as the Unbinder, an
 * OcrResultFragmentBinding built from the target, finder and source.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import lib.app.invoice.ui.input.ocr.view.OcrResultFragmentBinding;

public final class OcrResultFragment_ViewBinder implements ViewBinder<OcrResultFragment> {
    @Override public Unbinder bind(Finder finder, OcrResultFragment target, Object source) {
        return new OcrResultFragmentBinding<OcrResultFragment>(target, finder, source);
    }
}

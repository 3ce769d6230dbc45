/*
 * Supplies the view binder for OcrResultActivity: bind passes the finder, the activity and the
 * source object to an OcrResultActivityUnbinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.input;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.invoice.ui.invoice.input.OcrResultActivityUnbinder;

public final class OcrResultActivity_ViewBinder implements ViewBinder<OcrResultActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, OcrResultActivity ocrResultActivity, Object obj) {
        return new OcrResultActivityUnbinder<>(ocrResultActivity, finder, obj);
    }
}

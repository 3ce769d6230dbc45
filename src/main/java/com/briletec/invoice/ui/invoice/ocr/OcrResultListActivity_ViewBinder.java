/*
 * Implements Butter Knife's ViewBinder for OcrResultListActivity by returning an
 * OcrResultListActivityBinding, built from the activity, finder and source, as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.ocr;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.ocr.OcrResultListActivityBinding;

public final class OcrResultListActivity_ViewBinder implements ViewBinder<OcrResultListActivity> {
  @Override
  public Unbinder bind(Finder finder, OcrResultListActivity target, Object source) {
    return new OcrResultListActivityBinding<>(target, finder, source);
  }
}

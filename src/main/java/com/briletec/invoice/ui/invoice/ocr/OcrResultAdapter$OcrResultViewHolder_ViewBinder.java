/*
 * Implements Butter Knife's ViewBinder for the adapter's inner OcrResultViewHolder by returning an
 * OcrResultViewHolderBinding, built from the holder, finder and source, as its Unbinder.
 */
package com.briletec.invoice.ui.invoice.ocr;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.ocr.OcrResultViewHolderBinding;

public final class OcrResultAdapter$OcrResultViewHolder_ViewBinder implements ViewBinder<OcrResultAdapter.OcrResultViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OcrResultAdapter.OcrResultViewHolder target,
      Object source) {
    return new OcrResultViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Supplies ButterKnife with the binder for the VAT row holder _Holer: each bind call wraps the
 * target, finder and source in a new VATDetailHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.detail;

import butterknife.Unbinder;

import app.invoice.detail.VATDetailHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VATDetailHolder$_Holer_ViewBinder
    implements ViewBinder<VATDetailHolder._Holer> {
  @Override
  public Unbinder bind(Finder finder, final VATDetailHolder._Holer target,
      Object source) {
    return new VATDetailHolderBinding<>(target, finder, source);
  }
}

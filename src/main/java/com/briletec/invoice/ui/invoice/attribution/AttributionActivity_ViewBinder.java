package com.briletec.invoice.ui.invoice.attribution;

import butterknife.Unbinder;

import binder.internal.ViewFinder;
import binder.internal.ViewBinder;

import app.invoice.attribution.AttributionActivityBinding;

/**
 * Binds AttributionActivity views by delegating to AttributionActivityBinding and returning its
 * Unbinder.
 */
public final class AttributionActivity_ViewBinder implements ViewBinder<AttributionActivity> {
  @Override
  public Unbinder bind(ViewFinder finder, final AttributionActivity target, Object source) {
    return new AttributionActivityBinding<>(target, finder, source);
  }
}

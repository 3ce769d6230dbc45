/*
 * Binds an AttributionActivity's views by returning an AttributionActivityBinding built from the
 * target, finder and source; that binding is the Unbinder used to release them.
 */
package com.briletec.invoice.ui.invoice.attribution;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.attribution.AttributionActivityBinding;

public final class AttributionActivity_ViewBinder implements ViewBinder<AttributionActivity> {
  @Override
  public Unbinder bind(Finder finder, final AttributionActivity target, Object source) {
    return new AttributionActivityBinding<>(target, finder, source);
  }
}

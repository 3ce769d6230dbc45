/*
 * Implements ButterKnife's ViewBinder for StartActivity by building a StartActivityBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.start;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.start.StartActivityBinding;

public final class StartActivity_ViewBinder implements ViewBinder<StartActivity> {
  @Override
  public Unbinder bind(Finder finder, StartActivity target, Object source) {
    return new StartActivityBinding<>(target, finder, source);
  }
}

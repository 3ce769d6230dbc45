/*
 * Binds a DateDelegate.ViewHolder by returning a DateDelegateBinding for the holder, finder and
 * source; the binding serves as the Unbinder that releases the holder's views.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.attribution.delegate.DateDelegateBinding;

public final class DateDelegate$ViewHolder_ViewBinder implements ViewBinder<DateDelegate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final DateDelegate.ViewHolder target, Object source) {
    return new DateDelegateBinding<>(target, finder, source);
  }
}

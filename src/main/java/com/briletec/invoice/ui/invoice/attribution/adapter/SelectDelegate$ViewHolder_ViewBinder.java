/*
 * Binds a SelectDelegate.ViewHolder by returning a SelectDelegateBinding for the holder, finder
 * and source; the binding serves as the Unbinder that releases the holder's views.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.attribution.delegate.SelectDelegateBinding;

public final class SelectDelegate$ViewHolder_ViewBinder implements ViewBinder<SelectDelegate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final SelectDelegate.ViewHolder target, Object source) {
    return new SelectDelegateBinding<>(target, finder, source);
  }
}

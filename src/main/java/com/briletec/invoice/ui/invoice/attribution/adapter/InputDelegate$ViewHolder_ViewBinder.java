/*
 * Binds an InputDelegate.ViewHolder by returning an InputDelegateBinding for the holder, finder
 * and source; the binding serves as the Unbinder that releases the holder's views.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.attribution.delegate.InputDelegateBinding;

public final class InputDelegate$ViewHolder_ViewBinder implements ViewBinder<InputDelegate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final InputDelegate.ViewHolder target, Object source) {
    return new InputDelegateBinding<>(target, finder, source);
  }
}

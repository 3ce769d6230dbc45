/*
 * ButterKnife view binder for DateFilterView: binding passes the target, finder and source to a
 * DateFilterBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.filter.binding.DateFilterBinding;

public final class DateFilterView_ViewBinder implements ViewBinder<DateFilterView> {

  @Override
  public Unbinder bind(Finder finder, DateFilterView target, Object source) {
    return new DateFilterBinding<>(target, finder, source);
  }
}

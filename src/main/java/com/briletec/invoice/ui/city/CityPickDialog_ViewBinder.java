/*
 * ButterKnife binder for CityPickDialog; bind hands target, finder and source to
 * CityPickDialogBinding and returns that object as the Unbinder.
 */
package com.briletec.invoice.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.city.CityPickDialogBinding;

public final class CityPickDialog_ViewBinder implements ViewBinder<CityPickDialog> {
  @Override
  public Unbinder bind(Finder finder, final CityPickDialog target, Object source) {
    return new CityPickDialogBinding<>(target, finder, source);
  }
}

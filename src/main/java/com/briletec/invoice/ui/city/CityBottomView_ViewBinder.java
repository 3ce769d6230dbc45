/*
 * ButterKnife binder for CityBottomView; bind hands target, finder and source to
 * CityBottomViewBinding and returns that object as the Unbinder.
 */
package com.briletec.invoice.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.city.CityBottomViewBinding;

public final class CityBottomView_ViewBinder implements ViewBinder<CityBottomView> {
  @Override
  public Unbinder bind(Finder finder, final CityBottomView target, Object source) {
    return new CityBottomViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife binder for CityTopView; bind hands target, finder and source to CityTopViewBinding
 * and returns that object as the Unbinder.
 */
package com.briletec.invoice.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.city.CityTopViewBinding;

public final class CityTopView_ViewBinder implements ViewBinder<CityTopView> {
  @Override
  public Unbinder bind(Finder finder, final CityTopView target, Object source) {
    return new CityTopViewBinding<>(target, finder, source);
  }
}

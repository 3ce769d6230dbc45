/*
 * Connects ButterKnife's ViewBinder lookup for a city row holder to CityViewHolderBinding. The
 * Unbinder it returns is what later releases the row's bound views.
 */
package com.briletec.invoice.ui.city.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.city.adapter.CityViewHolderBinding;

/**
 * Hands binding of a city row's views to CityViewHolderBinding.
 */
public final class CityAdapter$CityViewHolder_ViewBinder implements ViewBinder<CityAdapter.CityViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CityAdapter.CityViewHolder target, Object source) {
    return new CityViewHolderBinding<>(target, finder, source);
  }
}

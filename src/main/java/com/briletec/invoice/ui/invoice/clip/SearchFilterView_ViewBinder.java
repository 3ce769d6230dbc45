/*
 * ButterKnife view binder for SearchFilterView: binding passes the target, finder and source to a
 * SearchFilterBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.filter.binding.SearchFilterBinding;

public final class SearchFilterView_ViewBinder implements ViewBinder<SearchFilterView> {

  @Override
  public Unbinder bind(Finder finder, SearchFilterView target, Object source) {
    return new SearchFilterBinding<>(target, finder, source);
  }
}

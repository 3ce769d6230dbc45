/*
 * Connects BusinessAdapter.BussinessViewHolder to ButterKnife's ViewBinder: bind returns a
 * BusinessHolderBinding built from the target, finder and source, which acts as the Unbinder.
 */
package com.briletec.invoice.ui.main.adpter;

import butterknife.Unbinder;

import app.main.adapter.BusinessHolderBinding;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public final class BusinessAdapter$BussinessViewHolder_ViewBinder
    implements ViewBinder<BusinessAdapter.BussinessViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BusinessAdapter.BussinessViewHolder target, Object source) {
    return new BusinessHolderBinding<>(target, finder, source);
  }
}

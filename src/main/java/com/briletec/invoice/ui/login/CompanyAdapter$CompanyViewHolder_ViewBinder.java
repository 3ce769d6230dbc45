/*
 * Lets ButterKnife bind CompanyAdapter.CompanyViewHolder by passing the holder, finder and source
 * to a CompanyViewHolderBinder, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.CompanyViewHolderBinder;

public final class CompanyAdapter$CompanyViewHolder_ViewBinder implements ViewBinder<CompanyAdapter.CompanyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyAdapter.CompanyViewHolder target, Object source) {
    return new CompanyViewHolderBinder<com.briletec.invoice.ui.login.CompanyAdapter.CompanyViewHolder>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind the holder of GroupCompanyAdapter by passing it, the finder and the source
 * to a GroupCompanyViewHolderBinder, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.GroupCompanyViewHolderBinder;

public final class GroupCompanyAdapter$CompanyViewHolder_ViewBinder implements ViewBinder<GroupCompanyAdapter.CompanyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupCompanyAdapter.CompanyViewHolder target, Object source) {
    return new GroupCompanyViewHolderBinder<com.briletec.invoice.ui.login.GroupCompanyAdapter.CompanyViewHolder>(target, finder, source);
  }
}

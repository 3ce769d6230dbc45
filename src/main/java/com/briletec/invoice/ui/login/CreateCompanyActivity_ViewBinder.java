/*
 * Lets ButterKnife bind CreateCompanyActivity by passing the activity, finder and source to a
 * CreateCompanyBinder, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.CreateCompanyBinder;

public final class CreateCompanyActivity_ViewBinder implements ViewBinder<CreateCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateCompanyActivity target, Object source) {
    return new CreateCompanyBinder<com.briletec.invoice.ui.login.CreateCompanyActivity>(target, finder, source);
  }
}

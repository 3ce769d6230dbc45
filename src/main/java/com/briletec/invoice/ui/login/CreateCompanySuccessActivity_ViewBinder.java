/*
 * Lets ButterKnife bind CreateCompanySuccessActivity by passing the activity, finder and source to
 * a CreateCompanySuccessBinder, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.CreateCompanySuccessBinder;

public final class CreateCompanySuccessActivity_ViewBinder implements ViewBinder<CreateCompanySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateCompanySuccessActivity target, Object source) {
    return new CreateCompanySuccessBinder<com.briletec.invoice.ui.login.CreateCompanySuccessActivity>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for SelectCompanyActivity: bind hands the target, finder and source to
 * a SelectCompanyBinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.SelectCompanyBinder;

public final  class SelectCompanyActivity_ViewBinder implements ViewBinder<SelectCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectCompanyActivity target, Object source) {
    return new SelectCompanyBinder<>(target, finder, source);
  }
}

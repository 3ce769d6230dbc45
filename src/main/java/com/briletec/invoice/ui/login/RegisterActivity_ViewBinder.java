package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.RegisterBinder;

/**
 * Hands all view and click binding for RegisterActivity to RegisterBinder.
 */
public final  class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterBinder<>(target, finder, source);
  }
}

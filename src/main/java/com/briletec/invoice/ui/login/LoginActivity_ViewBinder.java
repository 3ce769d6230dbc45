/*
 * Butter Knife entry point for LoginActivity: bind wraps the target, finder and source in a
 * LoginBinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.LoginBinder;

public final  class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginBinder<>(target, finder, source);
  }
}

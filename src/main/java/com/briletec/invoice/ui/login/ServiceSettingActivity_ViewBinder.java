/*
 * Butter Knife entry point for ServiceSettingActivity: bind hands the target, finder and source to
 * a ServiceSettingBinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.login;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.login.binding.ServiceSettingBinder;

public final  class ServiceSettingActivity_ViewBinder implements ViewBinder<ServiceSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceSettingActivity target, Object source) {
    return new ServiceSettingBinder<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for SettingActivity: bind wraps target, finder and source in a
 * SettingActivityBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import lib.app.core.ui.module.setting.SettingActivityBinding;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityBinding<>(target, finder, source);
  }
}

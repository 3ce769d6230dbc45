/*
 * Lets ButterKnife bind SettingEmailDialog by passing target, finder and source to a new
 * SettingEmailDialogBinding, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.me;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.SettingEmailDialogBinding;

public final class SettingEmailDialog_ViewBinder implements ViewBinder<SettingEmailDialog> {
  @Override
  public Unbinder bind(Finder finder, SettingEmailDialog target, Object source) {
    return new SettingEmailDialogBinding<>(target, finder, source);
  }
}

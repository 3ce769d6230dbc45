/*
 * Butter Knife entry point for EditPwdActivity: bind wraps target, finder and source in an
 * EditPwdActivityBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import lib.app.core.ui.module.setting.EditPwdActivityBinding;

public final class EditPwdActivity_ViewBinder implements ViewBinder<EditPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPwdActivity target, Object source) {
    return new EditPwdActivityBinding<>(target, finder, source);
  }
}

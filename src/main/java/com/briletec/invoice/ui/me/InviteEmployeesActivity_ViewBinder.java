/*
 * Hooks InviteEmployeesActivity into Butter Knife: bind passes target, finder and source to
 * InviteEmployeesBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.InviteEmployeesBinding;

public final class InviteEmployeesActivity_ViewBinder implements ViewBinder<InviteEmployeesActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteEmployeesActivity target, Object source) {
    return new InviteEmployeesBinding<>(target, finder, source);
  }
}

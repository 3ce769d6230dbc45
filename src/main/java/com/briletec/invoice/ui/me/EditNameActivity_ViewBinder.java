/*
 * Hooks EditNameActivity into Butter Knife: bind hands target, finder and source to
 * EditNameBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.EditNameBinding;

public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameBinding<>(target, finder, source);
  }
}

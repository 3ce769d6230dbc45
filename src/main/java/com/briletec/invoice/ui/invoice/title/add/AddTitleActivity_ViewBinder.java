/*
 * ButterKnife view binder for AddTitleActivity: it hands the target, finder and source to
 * AddTitleActivityBinder and returns that object as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.title.add;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.title.add.binding.AddTitleActivityBinder;

public final class AddTitleActivity_ViewBinder implements ViewBinder<AddTitleActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTitleActivity target, Object source) {
    return new AddTitleActivityBinder<>(target, finder, source);
  }
}

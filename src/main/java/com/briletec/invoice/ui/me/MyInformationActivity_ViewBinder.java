/*
 * Lets ButterKnife bind MyInformationActivity by passing target, finder and source to a new
 * MyInformationBinding, which it returns as the Unbinder.
 */
package com.briletec.invoice.ui.me;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.MyInformationBinding;

public final class MyInformationActivity_ViewBinder implements ViewBinder<MyInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyInformationActivity target, Object source) {
    return new MyInformationBinding<>(target, finder, source);
  }
}

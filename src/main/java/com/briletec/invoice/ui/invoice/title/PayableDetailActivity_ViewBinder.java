/*
 * Implements ButterKnife's ViewBinder for PayableDetailActivity. bind hands target, finder and
 * source to a separate binder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.title.binding.PayableDetailActivityBinder;

public final class PayableDetailActivity_ViewBinder implements ViewBinder<PayableDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PayableDetailActivity target, Object source) {
    return new PayableDetailActivityBinder<PayableDetailActivity>(target, finder, source);
  }
}

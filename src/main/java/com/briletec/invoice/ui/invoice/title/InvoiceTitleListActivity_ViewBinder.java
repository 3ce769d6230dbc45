/*
 * Implements ButterKnife's ViewBinder for InvoiceTitleListActivity. bind hands target, finder and
 * source to a separate binder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.title.binding.InvoiceTitleListActivityBinder;

public final class InvoiceTitleListActivity_ViewBinder implements ViewBinder<InvoiceTitleListActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceTitleListActivity target, Object source) {
    return new InvoiceTitleListActivityBinder<InvoiceTitleListActivity>(target, finder, source);
  }
}

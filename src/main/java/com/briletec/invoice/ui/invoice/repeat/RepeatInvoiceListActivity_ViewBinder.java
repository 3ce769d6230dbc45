/*
 * Implements ButterKnife's ViewBinder for RepeatInvoiceListActivity. bind hands the target, finder
 * and source to a separate binder object and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.repeat;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.repeat.binding.RepeatInvoiceListActivityBinder;

public final class RepeatInvoiceListActivity_ViewBinder implements ViewBinder<RepeatInvoiceListActivity> {
  @Override
  public Unbinder bind(Finder finder, RepeatInvoiceListActivity target, Object source) {
    return new RepeatInvoiceListActivityBinder<RepeatInvoiceListActivity>(target, finder, source);
  }
}

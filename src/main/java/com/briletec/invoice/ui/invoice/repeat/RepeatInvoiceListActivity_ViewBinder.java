package com.briletec.invoice.ui.invoice.repeat;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import ui.invoice.repeat.binding.RepeatInvoiceListActivityBinder;

/**
 * Passes view binding for RepeatInvoiceListActivity to a new RepeatInvoiceListActivityBinder on
 * each call.
 */
public final class RepeatInvoiceListActivity_ViewBinder implements g_2<RepeatInvoiceListActivity> {
  @Override
  public Unbinder a(b_2 finder, RepeatInvoiceListActivity target, Object source) {
    return new RepeatInvoiceListActivityBinder<RepeatInvoiceListActivity>(target, finder, source);
  }
}

package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import ui.invoice.title.binding.InvoiceTitleListActivityBinder;

/**
 * Passes view binding for InvoiceTitleListActivity to a new InvoiceTitleListActivityBinder on each
 * call.
 */
public final class InvoiceTitleListActivity_ViewBinder implements g_2<InvoiceTitleListActivity> {
  @Override
  public Unbinder a(b_2 finder, InvoiceTitleListActivity target, Object source) {
    return new InvoiceTitleListActivityBinder<InvoiceTitleListActivity>(target, finder, source);
  }
}

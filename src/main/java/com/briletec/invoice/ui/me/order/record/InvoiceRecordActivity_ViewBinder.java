/*
 * Butter Knife entry point for InvoiceRecordActivity: bind builds an InvoiceRecordActivityBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me.order.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.client.invoice.ui.me.order.record.InvoiceRecordActivityBinding;

public final class InvoiceRecordActivity_ViewBinder implements ViewBinder<InvoiceRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceRecordActivity target, Object source) {
    return new InvoiceRecordActivityBinding<>(target, finder, source);
  }
}

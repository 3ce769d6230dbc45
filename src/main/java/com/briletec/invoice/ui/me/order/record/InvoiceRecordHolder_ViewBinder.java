/*
 * Butter Knife entry point for InvoiceRecordHolder: bind wraps the holder, finder and source in an
 * InvoiceRecordHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.me.order.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.client.invoice.ui.me.order.record.InvoiceRecordHolderBinding;

public final class InvoiceRecordHolder_ViewBinder implements ViewBinder<InvoiceRecordHolder> {
  @Override
  public Unbinder bind(Finder finder, InvoiceRecordHolder target, Object source) {
    return new InvoiceRecordHolderBinding<>(target, finder, source);
  }
}

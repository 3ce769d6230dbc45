/*
 * ButterKnife view-binder entry for InvoiceAuditDialog: bind hands the dialog, the finder and the
 * source to a new InvoiceAuditDialogBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.widget;

import app.dialog.InvoiceAuditDialogBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the dialog's views to InvoiceAuditDialogBinding.
 */
public final class InvoiceAuditDialog_ViewBinder implements ViewBinder<InvoiceAuditDialog> {
    @Override
    public Unbinder bind(Finder finder, InvoiceAuditDialog target, Object source) {
        return new InvoiceAuditDialogBinding<>(target, finder, source);
    }
}

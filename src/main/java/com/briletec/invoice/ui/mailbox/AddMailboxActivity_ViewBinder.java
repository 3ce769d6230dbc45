package com.briletec.invoice.ui.mailbox;

import butterknife.Unbinder;

import app.mailbox.binding.AddMailboxBinder;
import d.a.b_2;
import d.a.g_2;

/**
 * Hands view binding for target to AddMailboxBinder, passing finder and source through unchanged.
 */
public final class AddMailboxActivity_ViewBinder implements g_2<AddMailboxActivity> {
    @Override
    public Unbinder a(final b_2 finder, final AddMailboxActivity target, Object source) {
        return new AddMailboxBinder<>(target, finder, source);
    }
}

/*
 * ButterKnife view binder for AddMailboxActivity; bind() passes the finder, the target and the
 * source to an AddMailboxBinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.mailbox;

import butterknife.Unbinder;

import app.mailbox.binding.AddMailboxBinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMailboxActivity_ViewBinder implements ViewBinder<AddMailboxActivity> {
    @Override
    public Unbinder bind(final Finder finder, final AddMailboxActivity target, Object source) {
        return new AddMailboxBinder<>(target, finder, source);
    }
}

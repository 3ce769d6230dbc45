/*
 * Binds MailboxActivity's views by handing the target, finder and source to a MailboxBinder, which
 * is returned as the Unbinder.
 */
package com.briletec.invoice.ui.mailbox;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.mailbox.binding.MailboxBinder;

public final class MailboxActivity_ViewBinder implements ViewBinder<MailboxActivity> {
  @Override
  public Unbinder bind(Finder finder, MailboxActivity target, Object source) {
    return new MailboxBinder<>(target, finder, source);
  }
}

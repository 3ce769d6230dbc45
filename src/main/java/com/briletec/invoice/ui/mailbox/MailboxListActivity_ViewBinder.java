/*
 * Implements the ButterKnife ViewBinder contract for MailboxListActivity by passing the finder,
 * target and source to a new MailboxListBinder, which is returned as the Unbinder.
 */
package com.briletec.invoice.ui.mailbox;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.mailbox.binding.MailboxListBinder;

public final class MailboxListActivity_ViewBinder implements ViewBinder<MailboxListActivity> {
  @Override
  public Unbinder bind(Finder finder, MailboxListActivity target, Object source) {
    return new MailboxListBinder<>(target, finder, source);
  }
}

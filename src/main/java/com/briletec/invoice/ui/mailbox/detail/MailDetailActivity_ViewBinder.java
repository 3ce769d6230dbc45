/*
 * Implements ButterKnife's ViewBinder for MailDetailActivity by building and returning a
 * MailDetailBinder from the given finder, target and source.
 */
package com.briletec.invoice.ui.mailbox.detail;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.mailbox.binding.detail.MailDetailBinder;

public final class MailDetailActivity_ViewBinder implements ViewBinder<MailDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MailDetailActivity target, Object source) {
    return new MailDetailBinder<>(target, finder, source);
  }
}

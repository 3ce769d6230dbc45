/*
 * Implements ButterKnife's ViewBinder for MailOcrActivity by building and returning a
 * MailOcrActivityBinding from the given finder, target and source.
 */
package com.briletec.invoice.ui.mailbox.ocr;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.mailbox.ocr.binding.MailOcrActivityBinding;

public final class MailOcrActivity_ViewBinder implements ViewBinder<MailOcrActivity> {
  @Override
  public Unbinder bind(Finder finder, MailOcrActivity target, Object source) {
    return new MailOcrActivityBinding<>(target, finder, source);
  }
}

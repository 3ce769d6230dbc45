/*
 * Implements ButterKnife's ViewBinder for MailOcrHolder by building and returning a
 * MailOcrHolderBinding from the given finder, target and source.
 */
package com.briletec.invoice.ui.mailbox.ocr;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.mailbox.ocr.binding.MailOcrHolderBinding;

public final class MailOcrHolder_ViewBinder implements ViewBinder<MailOcrHolder> {
  @Override
  public Unbinder bind(Finder finder, MailOcrHolder target, Object source) {
    return new MailOcrHolderBinding<>(target, finder, source);
  }
}

/*
 * Implements ButterKnife's ViewBinder for ShareFragment by building a ShareFragmentBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.share;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.share.ShareFragmentBinding;

public final class ShareFragment_ViewBinder implements ViewBinder<ShareFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFragment target, Object source) {
    return new ShareFragmentBinding<>(target, finder, source);
  }
}

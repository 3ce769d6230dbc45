/*
 * Supplies ButterKnife with the binder for LogAdapter.LogViewHolder: each bind call wraps the
 * target, finder and source in a new LogViewHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.detail.adapter;

import butterknife.Unbinder;

import invoice.detail.binding.LogViewHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogAdapter$LogViewHolder_ViewBinder
    implements ViewBinder<LogAdapter.LogViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final LogAdapter.LogViewHolder target,
      Object source) {
    return new LogViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Connects TitleAdapterDelegate.TitleViewHolder to ButterKnife's ViewBinder: bind returns a
 * TitleHolderBinding made from the target, finder and source, which serves as the Unbinder.
 */
package com.briletec.invoice.ui.main.adpter;

import butterknife.Unbinder;

import app.main.adapter.TitleHolderBinding;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public final class TitleAdapterDelegate$TitleViewHolder_ViewBinder
    implements ViewBinder<TitleAdapterDelegate.TitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TitleAdapterDelegate.TitleViewHolder target,
      Object source) {
    return new TitleHolderBinding<>(target, finder, source);
  }
}

/*
 * Supplies ButterKnife with the binder for PhotoAdapter.PhotoViewHolder: each bind call wraps the
 * target, finder and source in a new PhotoViewHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.detail.adapter;

import butterknife.Unbinder;

import invoice.detail.binding.PhotoViewHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAdapter$PhotoViewHolder_ViewBinder
    implements ViewBinder<PhotoAdapter.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final PhotoAdapter.PhotoViewHolder target,
      Object source) {
    return new PhotoViewHolderBinding<>(target, finder, source);
  }
}

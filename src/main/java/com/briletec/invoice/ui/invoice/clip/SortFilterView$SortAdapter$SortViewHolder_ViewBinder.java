/*
 * Butter Knife ViewBinder for a sort row holder: bind wraps the holder, the finder and the source
 * in a SortViewHolderBinding and returns that as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.SortViewHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortFilterView$SortAdapter$SortViewHolder_ViewBinder implements ViewBinder<SortFilterView.SortAdapter.SortViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SortFilterView.SortAdapter.SortViewHolder target, Object source) {
    return new SortViewHolderBinding<>(target, finder, source);
  }
}

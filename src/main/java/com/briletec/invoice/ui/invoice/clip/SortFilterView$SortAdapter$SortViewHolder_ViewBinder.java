package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.SortViewHolderBinding;

import d.a.b_2;
import d.a.g_2;

/**
 * Returns a new SortViewHolderBinding made from the finder, holder and source it receives.
 */
public final class SortFilterView$SortAdapter$SortViewHolder_ViewBinder implements g_2<SortFilterView.SortAdapter.SortViewHolder> {
  @Override
  public Unbinder a(b_2 finder, SortFilterView.SortAdapter.SortViewHolder target, Object source) {
    return new SortViewHolderBinding<>(target, finder, source);
  }
}

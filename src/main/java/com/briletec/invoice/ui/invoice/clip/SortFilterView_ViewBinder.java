package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.SortFilterBinding;

import d.a.b_2;
import d.a.g_2;

/**
 * Returns a new SortFilterBinding for this view from the given finder and source.
 */
public final class SortFilterView_ViewBinder implements g_2<SortFilterView> {
  @Override
  public Unbinder a(b_2 finder, SortFilterView target, Object source) {
    return new SortFilterBinding<>(target, finder, source);
  }
}

package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.StateFilterBinding;

import d.a.b_2;
import d.a.g_2;

/**
 * Returns a new StateFilterBinding for this view from the given finder and source.
 */
public final class StateFilterView_ViewBinder implements g_2<StateFilterView> {
  @Override
  public Unbinder a(b_2 finder, StateFilterView target, Object source) {
    return new StateFilterBinding<>(target, finder, source);
  }
}

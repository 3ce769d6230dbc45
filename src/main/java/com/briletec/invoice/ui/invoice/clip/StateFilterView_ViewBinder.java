/*
 * Butter Knife ViewBinder for the state panel: bind wraps the target, finder and source in a
 * StateFilterBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.StateFilterBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StateFilterView_ViewBinder implements ViewBinder<StateFilterView> {
  @Override
  public Unbinder bind(Finder finder, StateFilterView target, Object source) {
    return new StateFilterBinding<>(target, finder, source);
  }
}

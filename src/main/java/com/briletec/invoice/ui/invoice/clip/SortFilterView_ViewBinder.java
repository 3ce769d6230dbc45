/*
 * Butter Knife ViewBinder for the sort view: bind wraps the target, finder and source in a
 * SortFilterBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.SortFilterBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortFilterView_ViewBinder implements ViewBinder<SortFilterView> {
  @Override
  public Unbinder bind(Finder finder, SortFilterView target, Object source) {
    return new SortFilterBinding<>(target, finder, source);
  }
}

/*
 * Implements Butter Knife's ViewBinder for OptSelectView by returning an OptSelectViewBinding,
 * built from the view, finder and source, as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.detail2.OptSelectViewBinding;

public final class OptSelectView_ViewBinder implements ViewBinder<OptSelectView> {
  @Override
  public Unbinder bind(Finder finder, OptSelectView target, Object source) {
    return new OptSelectViewBinding<>(target, finder, source);
  }
}

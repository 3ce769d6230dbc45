/*
 * Butter Knife ViewBinder for the button row holder: bind wraps the holder, finder and source in a
 * BtnViewHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.BtnViewHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StateBtnAdapter$BtnViewHolder_ViewBinder implements ViewBinder<StateBtnAdapter.BtnViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StateBtnAdapter.BtnViewHolder target, Object source) {
    return new BtnViewHolderBinding<>(target, finder, source);
  }
}

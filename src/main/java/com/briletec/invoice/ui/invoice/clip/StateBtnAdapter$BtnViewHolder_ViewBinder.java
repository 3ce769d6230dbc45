package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import app.invoice.filter.binding.BtnViewHolderBinding;

import d.a.b_2;
import d.a.g_2;

/**
 * Returns a new BtnViewHolderBinding for the holder from the finder and source passed in.
 */
public final class StateBtnAdapter$BtnViewHolder_ViewBinder implements g_2<StateBtnAdapter.BtnViewHolder> {
  @Override
  public Unbinder a(b_2 finder, StateBtnAdapter.BtnViewHolder target, Object source) {
    return new BtnViewHolderBinding<>(target, finder, source);
  }
}

package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import ui.invoice.title.binding.PayableViewHolderBinder;

/**
 * Binds the adapter's nested PayableViewHolder through PayableViewHolderBinder. The holder also
 * calls ButterKnife.bind in its constructor.
 */
public final class PayableDetailActivity$PayableAdapter$PayableViewHolder_ViewBinder implements g_2<PayableDetailActivity.PayableAdapter.PayableViewHolder> {
  @Override
  public Unbinder a(b_2 finder, PayableDetailActivity.PayableAdapter.PayableViewHolder target, Object source) {
    return new PayableViewHolderBinder<PayableDetailActivity.PayableAdapter.PayableViewHolder>(target, finder, source);
  }
}

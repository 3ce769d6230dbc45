/*
 * Implements ButterKnife's ViewBinder for the PayableViewHolder nested in PayableDetailActivity's
 * adapter. bind hands target, finder and source to a separate binder and returns it as the
 * Unbinder used by ButterKnife.bind.
 */
package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.title.binding.PayableViewHolderBinder;

public final class PayableDetailActivity$PayableAdapter$PayableViewHolder_ViewBinder implements ViewBinder<PayableDetailActivity.PayableAdapter.PayableViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PayableDetailActivity.PayableAdapter.PayableViewHolder target, Object source) {
    return new PayableViewHolderBinder<PayableDetailActivity.PayableAdapter.PayableViewHolder>(target, finder, source);
  }
}

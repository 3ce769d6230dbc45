package com.briletec.invoice.ui.invoice.title;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import ui.invoice.title.binding.PayableDetailActivityBinder;

/**
 * Passes view binding for PayableDetailActivity to a new PayableDetailActivityBinder on each call.
 */
public final class PayableDetailActivity_ViewBinder implements g_2<PayableDetailActivity> {
  @Override
  public Unbinder a(b_2 finder, PayableDetailActivity target, Object source) {
    return new PayableDetailActivityBinder<PayableDetailActivity>(target, finder, source);
  }
}

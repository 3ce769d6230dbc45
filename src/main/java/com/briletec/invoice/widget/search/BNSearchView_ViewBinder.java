/*
 * Hands BNSearchView binding to BNSearchViewUnbinder, built from the target, finder and source,
 * and returns it as the Unbinder.
 */
package com.briletec.invoice.widget.search;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import shared.app.base.widget.search.BNSearchViewUnbinder;

public final class BNSearchView_ViewBinder implements ViewBinder<BNSearchView> {
  @Override public Unbinder bind(Finder finder, BNSearchView target, Object source) {
    return new BNSearchViewUnbinder<>(target, finder, source);
  }
}

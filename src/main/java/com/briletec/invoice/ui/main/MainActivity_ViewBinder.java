/*
 * Connects ButterKnife's ViewBinder lookup for MainActivity to MainActivityBinding, whose Unbinder
 * later releases the activity's bound views.
 */
package com.briletec.invoice.ui.main;

import app.main.binding.MainActivityBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands MainActivity's view binding to MainActivityBinding.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife view-binder entry for MainPageFragment: bind passes the fragment, the finder and the
 * source straight to a new MainPageFragmentBinding and returns that as the Unbinder.
 */
package com.briletec.invoice.ui.main;

import app.main.binding.MainPageFragmentBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands MainPageFragment's view binding to MainPageFragmentBinding.
 */
public final class MainPageFragment_ViewBinder implements ViewBinder<MainPageFragment> {
  @Override
  public Unbinder bind(Finder finder, MainPageFragment target, Object source) {
    return new MainPageFragmentBinding<>(target, finder, source);
  }
}

package com.briletec.invoice.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.MeFragmentBinding;

/**
 * Hooks MeFragment into Butter Knife: bind hands target, finder and source to MeFragmentBinding
 * and returns it as the Unbinder.
 */
public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override
  public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragmentBinding<>(target, finder, source);
  }
}

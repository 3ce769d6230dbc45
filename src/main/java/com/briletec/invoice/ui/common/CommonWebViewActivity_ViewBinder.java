/*
 * Connects ButterKnife's ViewBinder lookup for CommonWebViewActivity to CommonWebViewBinding,
 * whose Unbinder later releases the activity's bound views.
 */
package com.briletec.invoice.ui.common;

import app.ui.web.CommonWebViewBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands CommonWebViewActivity's view binding to CommonWebViewBinding.
 */
public final class CommonWebViewActivity_ViewBinder implements ViewBinder<CommonWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonWebViewActivity target, Object source) {
    return new CommonWebViewBinding<>(target, finder, source);
  }
}

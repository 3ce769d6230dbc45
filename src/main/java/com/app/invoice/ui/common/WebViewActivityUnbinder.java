package com.app.invoice.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.ui.common.WebViewActivity;

/**
 * Binder for WebViewActivity. That activity declares no bound views or click handlers, so this
 * only holds the target until unbind.
 */
public class WebViewActivityUnbinder<T extends WebViewActivity> implements Unbinder {
  public T target;

  public WebViewActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}

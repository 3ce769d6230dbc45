/*
 * Returns a ListActivityUnbinder built from the target, finder and source, as the ButterKnife
 * binder for NotificationActivity.
 */
package com.briletec.invoice.ui.message;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.app.main.ui.message.ListActivityUnbinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    // Each bind call constructs a separate unbinder instance.
    return new ListActivityUnbinder<NotificationActivity>(target, finder, source);
  }
}

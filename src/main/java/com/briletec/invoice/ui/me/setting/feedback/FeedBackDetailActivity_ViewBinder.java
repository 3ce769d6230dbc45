/*
 * Creates the ButterKnife unbinder for FeedBackDetailActivity by passing the target, finder and
 * source to a DetailUnbinder.
 */
package com.briletec.invoice.ui.me.setting.feedback;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.app.main.ui.profile.settings.feedback.DetailUnbinder;

public final class FeedBackDetailActivity_ViewBinder implements ViewBinder<FeedBackDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackDetailActivity target, Object source) {
    // A new unbinder is returned on every bind call.
    return new DetailUnbinder<FeedBackDetailActivity>(target, finder, source);
  }
}

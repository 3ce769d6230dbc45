/*
 * Builds the ButterKnife unbinder for FeedBackActivity by handing the target, finder and source to
 * an ActivityUnbinder.
 */
package com.briletec.invoice.ui.me.setting.feedback;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.app.main.ui.profile.settings.feedback.ActivityUnbinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    // Each bind call creates a new unbinder for the given target.
    return new ActivityUnbinder<FeedBackActivity>(target, finder, source);
  }
}

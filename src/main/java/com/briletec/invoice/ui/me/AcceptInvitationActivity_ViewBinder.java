/*
 * Hooks AcceptInvitationActivity into Butter Knife: bind passes the target, finder and source to
 * AcceptInvitationBinding and returns it as the Unbinder for releasing the bindings.
 */
package com.briletec.invoice.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.binding.AcceptInvitationBinding;

public final class AcceptInvitationActivity_ViewBinder implements ViewBinder<AcceptInvitationActivity> {
  @Override
  public Unbinder bind(Finder finder, AcceptInvitationActivity target, Object source) {
    return new AcceptInvitationBinding<>(target, finder, source);
  }
}

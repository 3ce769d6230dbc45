/*
 * Butter Knife view binder: bind passes the finder, target activity and source to
 * TakePictureBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.camera;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.camera.binding.TakePictureBinding;

public final class TakePictureActivity_ViewBinder implements ViewBinder<TakePictureActivity> {
  @Override
  public Unbinder bind(Finder finder, TakePictureActivity target, Object source) {
    return new TakePictureBinding<>(target, finder, source);
  }
}

package com.briletec.invoice.ui.invoice.camera;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.invoice.camera.binding.TakePictureBinding;

/**
 * Each call returns a new TakePictureBinding for the given finder, target and source.
 */
public final class TakePictureActivity_ViewBinder implements g_2<TakePictureActivity> {
  @Override
  public Unbinder a(b_2 finder, TakePictureActivity target, Object source) {
    return new TakePictureBinding<>(target, finder, source);
  }
}

/*
 * Connects BannerBtnAdapter.BannerBtnViewHolder to ButterKnife's ViewBinder: bind wraps the
 * target, finder and source in a BannerBtnHolderBinding, which serves as the returned Unbinder.
 */
package com.briletec.invoice.ui.main.adpter;

import butterknife.Unbinder;

import app.main.adapter.BannerBtnHolderBinding;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public final class BannerBtnAdapter$BannerBtnViewHolder_ViewBinder
    implements ViewBinder<BannerBtnAdapter.BannerBtnViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerBtnAdapter.BannerBtnViewHolder target, Object source) {
    return new BannerBtnHolderBinding<>(target, finder, source);
  }
}

/*
 * Binds the annotated views of a BuyAdapter.BuyViewHolder by returning a BuyViewHolderBinding made
 * from the holder, the view finder and the source object as its Unbinder.
 */
package com.briletec.invoice.ui.me.buy.adapter;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


public final class BuyAdapter$BuyViewHolder_ViewBinder implements ViewBinder<BuyAdapter.BuyViewHolder> {
    @Override
    public Unbinder bind(Finder paramViewFinder, BuyAdapter.BuyViewHolder paramBuyViewHolder, Object paramObject) {
        return new BuyViewHolderBinding<>(paramBuyViewHolder, paramViewFinder, paramObject);
    }
}

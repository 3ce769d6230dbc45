/*
 * Binds the annotated views of a BuyOrderHolder by returning a BuyOrderHolderBinding made from the
 * holder, the view finder and the source object as its Unbinder.
 */
package com.briletec.invoice.ui.me.order;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


public final class BuyOrderHolder_ViewBinder implements ViewBinder<BuyOrderHolder> {
    @Override
    public Unbinder bind(Finder paramViewFinder, BuyOrderHolder paramBuyOrderHolder, Object paramObject) {
        return new BuyOrderHolderBinding<>(paramBuyOrderHolder, paramViewFinder, paramObject);
    }
}

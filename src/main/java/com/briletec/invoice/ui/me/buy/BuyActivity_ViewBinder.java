/*
 * Binds the annotated views of a BuyActivity by returning a BuyActivityBinding built from the
 * activity, the view finder and the source object, which acts as the Unbinder.
 */
package com.briletec.invoice.ui.me.buy;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


public final class BuyActivity_ViewBinder implements ViewBinder<BuyActivity> {
    @Override
    public Unbinder bind(Finder paramViewFinder, BuyActivity paramBuyActivity, Object paramObject) {
        return new BuyActivityBinding<>(paramBuyActivity, paramViewFinder, paramObject);
    }
}

/*
 * Looks up the text labels and LinearLayout containers of a buy list row by id and stores them on
 * a BuyAdapter.BuyViewHolder; unbind later nulls them and releases the holder.
 */
package com.briletec.invoice.ui.me.buy.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;

public class BuyViewHolderBinding<T extends BuyAdapter.BuyViewHolder> implements Unbinder {
    public T target;

    public BuyViewHolderBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the requested class, so
        // every item_buy_ id must exist in the row layout with the matching type: three TextViews
        // and three LinearLayouts.
        target.mTvCheck = finder.findRequiredViewAsType(source, R.id.item_buy_tv_check, "field \'mTvCheck\'", TextView.class);
        target.mLyCheck = finder.findRequiredViewAsType(source, R.id.item_buy_ly_check, "field \'mLyCheck\'", LinearLayout.class);
        target.mTvOrc = finder.findRequiredViewAsType(source, R.id.item_buy_tv_orc, "field \'mTvOrc\'", TextView.class);
        target.mLyOrc = finder.findRequiredViewAsType(source, R.id.item_buy_ly_orc, "field \'mLyOrc\'", LinearLayout.class);
        target.mTvPrice = finder.findRequiredViewAsType(source, R.id.item_buy_tv_price, "field \'mTvPrice\'", TextView.class);
        target.mLyContent = finder.findRequiredViewAsType(source, R.id.item_buy_ly_content, "field \'mLyContent\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // No listeners were attached here, so unbind only nulls fields; a second call throws
        // because target is already null.
        if(this.target != null) {
            this.target.mTvCheck = null;
            this.target.mLyCheck = null;
            this.target.mTvOrc = null;
            this.target.mLyOrc = null;
            this.target.mTvPrice = null;
            this.target.mLyContent = null;
            this.target = null;
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}

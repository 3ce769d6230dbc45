/*
 * Finds the six text views of a purchase order row by id and assigns them to a BuyOrderHolder,
 * which BuyOrderAdapter then fills; unbind nulls them and releases the holder.
 */
package com.briletec.invoice.ui.me.order;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;

public class BuyOrderHolderBinding<T extends BuyOrderHolder> implements Unbinder {
    public T target;

    public BuyOrderHolderBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        // This binding must run before the adapter binds any data, since bind writes to these
        // fields directly.
        target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.item_order_tv_order_num, "field \'mTvOrderNum\'", TextView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.item_order_tv_name, "field \'mTvName\'", TextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_order_tv_title, "field \'mTvTitle\'", TextView.class);
        target.mTvAmount = finder.findRequiredViewAsType(source, R.id.item_order_tv_amount, "field \'mTvAmount\'", TextView.class);
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.item_order_tv_time, "field \'mTvTime\'", TextView.class);
        target.mTvState = finder.findRequiredViewAsType(source, R.id.item_order_tv_state, "field \'mTvState\'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind is single-use: after it clears the six fields and the target, a repeat call
        // throws IllegalStateException.
        if(this.target != null) {
            this.target.mTvOrderNum = null;
            this.target.mTvName = null;
            this.target.mTvTitle = null;
            this.target.mTvAmount = null;
            this.target.mTvTime = null;
            this.target.mTvState = null;
            this.target = null;
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}

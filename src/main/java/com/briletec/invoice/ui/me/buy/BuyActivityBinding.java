/*
 * Wires BuyActivity's list, address text, address row and buy button to its fields, and routes
 * clicks on the address row and the buy button to the activity's single onViewClicked handler. The
 * two clickable views are kept here so unbind can detach their listeners before clearing the
 * activity's fields.
 */
package com.briletec.invoice.ui.me.buy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;

public class BuyActivityBinding<T extends BuyActivity> implements Unbinder {
    public T target;
    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View addressView;
    private View buyView;

    public BuyActivityBinding(final T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field \'mRecyclerview\'", RecyclerView.class);
        target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field \'mTvAddress\'", TextView.class);
        // The address row is fetched as a plain View first so the same reference can receive the
        // click listener, then cast to LinearLayout for the field.
        View view = finder.findRequiredView(source, R.id.ly_address, "field \'mLyAddress\' and method \'onViewClicked\'");
        target.mLyAddress = finder.castView(view, R.id.ly_address, "field \'mLyAddress\'", LinearLayout.class);
        this.addressView = view;
        // The debounced listener drops rapid repeat clicks, and because both views call the same
        // onViewClicked, the handler must tell them apart by v.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy, "field \'mTvBuy\' and method \'onViewClicked\'");
        target.mTvBuy = finder.castView(view, R.id.tv_buy, "field \'mTvBuy\'", TextView.class);
        this.buyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if(this.target != null) {
            this.target.mRecyclerview = null;
            this.target.mTvAddress = null;
            this.target.mLyAddress = null;
            this.target.mTvBuy = null;
            this.addressView.setOnClickListener(null);
            this.addressView = null;
            this.buyView.setOnClickListener(null);
            this.buyView = null;
            this.target = null;
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Collects row delegates and gives each added AttributionDelegate a back-reference, so its
 * getAdapter returns this adapter.
 */
package app.invoice.attribution.delegate;

import app.recycler.delegate.DelegateAdapter;

/**
 * 装配
 */

public class AttributionAdapter extends DelegateAdapter {

    public void addAttributionDelegate(AttributionDelegate delegate) {
        super.addDelegate(delegate);
        delegate.setAdapter(this);
    }
}

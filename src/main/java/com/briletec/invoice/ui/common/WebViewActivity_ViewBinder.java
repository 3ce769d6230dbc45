/*
 * Supplies the view binder for WebViewActivity: bind passes the finder, the activity and the
 * source object to a WebViewActivityUnbinder and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.common;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.invoice.ui.common.WebViewActivityUnbinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, WebViewActivity webViewActivity, Object obj) {
        return new WebViewActivityUnbinder<>(webViewActivity, finder, obj);
    }
}

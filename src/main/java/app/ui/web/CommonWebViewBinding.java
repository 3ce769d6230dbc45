/*
 * Assigns CommonWebViewActivity's toolbar and web view from the layout and clears both fields on
 * unbind.
 */
package app.ui.web;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomToolbar;
import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;

public class CommonWebViewBinding<T extends CommonWebViewActivity> implements Unbinder {
	public T target;

	public CommonWebViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// The toolbar id comes from one R class and the web view id from another; both must exist
		// in the activity's layout, or construction throws.
		target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolbar.class);
		target.webview = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.web_view, "field 'webview'", WebView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mToolBar = null;
		target.webview = null;

		this.target = null;
	}
}

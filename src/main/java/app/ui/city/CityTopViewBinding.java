/*
 * Assigns CityTopView's tab container from top_view_ly_content and clears it on unbind; the lookup
 * throws if the id is absent, and a repeated unbind throws.
 */
package app.ui.city;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.CityTopView;

public class CityTopViewBinding<T extends CityTopView> implements Unbinder {
	public T target;

	public CityTopViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mLyContent = finder.findRequiredViewAsType(source, R.id.top_view_ly_content, "field 'mLyContent'", LinearLayout.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLyContent = null;

		this.target = null;
	}
}

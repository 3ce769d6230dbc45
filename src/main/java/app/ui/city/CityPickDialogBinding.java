/*
 * Binds CityPickDialog's top and bottom city views and its OK button. OK clicks go through a
 * debouncing listener to onViewClicked, and unbind reverses all of it.
 */
package app.ui.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.CityBottomView;
import com.briletec.invoice.ui.city.CityPickDialog;
import com.briletec.invoice.ui.city.CityTopView;

public class CityPickDialogBinding<T extends CityPickDialog> implements Unbinder {
	public T target;

	private View okButtonView;

	public CityPickDialogBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// The views are cast to CityTopView and CityBottomView, so a layout that puts other
		// classes at these ids fails here.
		target.mLyTopview = finder.findRequiredViewAsType(source, R.id.city_pick_ly_topview, "field 'mLyTopview'", CityTopView.class);
		target.mLyBottomview = finder.findRequiredViewAsType(source, R.id.city_pick_ly_bottomview, "field 'mLyBottomview'", CityBottomView.class);
		View view;
		view = finder.findRequiredView(source, R.id.city_pick_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
		target.mTvOk = finder.castView(view, R.id.city_pick_tv_ok, "field 'mTvOk'", TextView.class);
		okButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLyTopview = null;
		target.mLyBottomview = null;
		target.mTvOk = null;

		// The OK view is kept in its own field so that its listener, which references the dialog,
		// can be cleared here.
		okButtonView.setOnClickListener(null);
		okButtonView = null;

		this.target = null;
	}
}

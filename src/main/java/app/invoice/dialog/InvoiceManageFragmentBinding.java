/*
 * Binds InvoiceManageFragment's view pager and two tab labels from the layout. Both tabs are wired
 * through debouncing listeners to the same onViewClicked(View) handler, and unbind removes the
 * listeners and clears the fields.
 */
package app.invoice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.invoice.InvoiceManageFragment;

public class InvoiceManageFragmentBinding<T extends InvoiceManageFragment> implements Unbinder {
	public T target;

	private View tabHistoryClickView;

	private View tabPassengerClickView;

	public InvoiceManageFragmentBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// The pager id comes from a different R class than the tab ids; every id must still
		// resolve in the inflated layout, or the lookup throws.
		target.mViewpager = finder.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mViewpager'", ViewPager.class);
		View view;
		view = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_tab_history, "field 'mTvTabHistory' and method 'onViewClicked'");
		target.mTvTabHistory = finder.castView(view, com.briletec.invoice.R.id.tv_tab_history, "field 'mTvTabHistory'", TextView.class);
		tabHistoryClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// The clicked view is passed on so the single handler can tell the history tab
				// from the passenger tab.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_tab_passenger, "field 'mTvTabPassenger' and method 'onViewClicked'");
		target.mTvTabPassenger = finder.castView(view, com.briletec.invoice.R.id.tv_tab_passenger, "field 'mTvTabPassenger'", TextView.class);
		tabPassengerClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mViewpager = null;
		target.mTvTabHistory = null;
		target.mTvTabPassenger = null;

		// Both listeners are cleared so the views stop referring to the fragment; calling unbind
		// twice throws at the check above.
		tabHistoryClickView.setOnClickListener(null);
		tabHistoryClickView = null;
		tabPassengerClickView.setOnClickListener(null);
		tabPassengerClickView = null;

		this.target = null;
	}
}

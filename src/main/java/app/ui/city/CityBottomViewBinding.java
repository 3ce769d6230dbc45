/*
 * Assigns CityBottomView's recycler view from the city_recyclerview id and clears it on unbind;
 * construction throws if that id is missing.
 */
package app.ui.city;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.CityBottomView;

public class CityBottomViewBinding<T extends CityBottomView> implements Unbinder {
	public T target;

	public CityBottomViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.city_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// target is nulled last, so this check fails if unbind is called again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerview = null;

		this.target = null;
	}
}

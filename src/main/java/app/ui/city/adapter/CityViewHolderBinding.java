/*
 * Binds a CityAdapter row holder's name text and selection image, looked up by the textview and
 * address_img_select ids, and sets both back to null on unbind.
 */
package app.ui.city.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.adpter.CityAdapter;

public class CityViewHolderBinding<T extends CityAdapter.CityViewHolder> implements Unbinder {
	public T target;

	public CityViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mTvName = finder.findRequiredViewAsType(source, R.id.textview, "field 'mTvName'", TextView.class);
		target.mImgSelect = finder.findRequiredViewAsType(source, R.id.address_img_select, "field 'mImgSelect'", ImageView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A repeated unbind throws, because target is cleared at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvName = null;
		target.mImgSelect = null;

		this.target = null;
	}
}

/*
 * Finds the tab layout and the view pager in the source, assigns them to the activity's fields on
 * construction and nulls both in unbind; nothing else is bound.
 */
package com.app.invoice.ui.invoice.input;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.OcrResultActivity;

/**
 * Binds the result tabs and the pager beneath them; there are no listeners.
 */
public class OcrResultActivityUnbinder<T extends OcrResultActivity> implements Unbinder {
  public T target;

  public OcrResultActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is of another type.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

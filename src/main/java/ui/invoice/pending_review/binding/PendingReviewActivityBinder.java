/*
 * Binds the activity's tab strip and view pager fields to views looked up in the source through
 * the Finder, and nulls them on unbind. Unbind also clears its own target, so a second call throws
 * IllegalStateException.
 */
package ui.invoice.pending_review.binding;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.pending_review.PendingReviewActivity;

public class PendingReviewActivityBinder<T extends PendingReviewActivity> implements Unbinder {
  public T target;

  public PendingReviewActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws at construction if the layout lacks this id or holds a view of
    // another type.
    target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mViewpager = null;

    this.target = null;
  }
}

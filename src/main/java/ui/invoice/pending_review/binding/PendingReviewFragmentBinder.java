/*
 * Binds the fragment's refresh layout, list, bottom bar and select, reject and commit views, and
 * routes clicks on the reject and commit views to the fragment's onclick through debouncing
 * listeners. The binder keeps its own references to the two clickable views, so unbind can detach
 * their listeners after the fragment's fields are nulled. Unbind then clears the target, so a
 * second call throws.
 */
package ui.invoice.pending_review.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.ui.invoice.pending_review.PendingReviewFragment;

public class PendingReviewFragmentBinder<T extends PendingReviewFragment> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove this view's listener; the fragment's mTvReject field is nulled
   * separately.
   */
  private View rejectView;

  private View commitView;

  public PendingReviewFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLyBottom = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.cost_group_select, "field 'mLyBottom'", LinearLayout.class);
    target.mTvAllSelect = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.cost_all_select, "field 'mTvAllSelect'", TextView.class);
    // The view is looked up once, cast into the field and reused for the listener, so the field
    // and the click source are the same view.
    View view = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_reject, "field 'mTvReject' and method 'onclick'");
    target.mTvReject = finder.castView(view, com.briletec.invoice.R.id.tv_reject, "field 'mTvReject'", TextView.class);
    rejectView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has moved on
    // from the first, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Both listeners call the same onclick, which must tell reject from commit by the clicked
    // view's id.
    view = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_commit, "field 'mTvOk' and method 'onclick'");
    target.mTvOk = finder.castView(view, com.briletec.invoice.R.id.tv_commit, "field 'mTvOk'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLyBottom = null;
    target.mTvAllSelect = null;
    target.mTvReject = null;
    target.mTvOk = null;

    // Listeners are removed through the binder's copies, because the fragment's fields were nulled
    // just above.
    rejectView.setOnClickListener(null);
    rejectView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}

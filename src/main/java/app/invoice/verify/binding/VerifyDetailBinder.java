/*
 * Binds an activity's views by resource id, wires click handling, and undoes both in unbind. The
 * constructor stores four views into the target's fields and attaches debounced listeners to the
 * recheck and delete-tip views, both forwarding to target.onClick. unbind clears the fields and
 * listeners and may run only once.
 */
package app.invoice.verify.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.verify.VerifyCationDetailActivity;

public class VerifyDetailBinder<T extends VerifyCationDetailActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can detach each listener, since the listener captures target.
   */
  private View recheckView;
  private View deleteTipView;

  public VerifyDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw, naming the description string, when an id is absent from source or
    // has the wrong type, so binding stops at the first such view.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.verification_detail_tv_recheck, "field 'mTvRecheck' and method 'onClick'");
    target.mTvRecheck = finder.castView(view, R.id.verification_detail_tv_recheck, "field 'mTvRecheck'", TextView.class);
    recheckView = view;
    // The clicked view is passed on so the shared onClick receives which of the two views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verification_detail_tv_delete_tip, "field 'mTvDeleteTip' and method 'onClick'");
    target.mTvDeleteTip = finder.castView(view, R.id.verification_detail_tv_delete_tip, "field 'mTvDeleteTip'", TextView.class);
    deleteTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyOcrTip = finder.findRequiredViewAsType(source, R.id.ly_ocr_tip, "field 'mLyOcrTip'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTvRecheck = null;
    target.mTvDeleteTip = null;
    target.mLyOcrTip = null;

    recheckView.setOnClickListener(null);
    recheckView = null;
    deleteTipView.setOnClickListener(null);
    deleteTipView = null;

    this.target = null;
  }
}

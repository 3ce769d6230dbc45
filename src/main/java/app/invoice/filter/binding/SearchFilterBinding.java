/*
 * Binds a SearchFilterView's search field, four CustomDateTextDialogView date pickers, a
 * RecyclerView and four text views, and routes clicks on the normal, cancel, reset and ok views to
 * the target's onViewClicked. The four clickable views are also held privately so unbind can
 * detach their listeners. unbind first nulls all ten target fields, then the listeners, then
 * target, so a second call throws. Construction stops with an exception at the first missing or
 * mistyped id, leaving fields assigned before it set.
 */
package app.invoice.filter.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.SearchFilterView;
import com.briletec.invoice.widget.layout.CustomDateTextDialogView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SearchFilterBinding<T extends SearchFilterView> implements Unbinder {
  public T target;

  private View normalView;

  private View cancelView;

  private View resetView;

  private View okView;

  public SearchFilterBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdSearch = finder.findRequiredViewAsType(source, R.id.data_filter_ed_search, "field 'mEdSearch'", EditText.class);
    // Each picker needs its own id, and Finder checks it against CustomDateTextDialogView, so a
    // view of another class at one of these ids fails construction.
    target.mLyStartTimeBuy = finder.findRequiredViewAsType(source, R.id.data_filter_ly_start_time_buy, "field 'mLyStartTimeBuy'", CustomDateTextDialogView.class);
    target.mLyEndTimeBuy = finder.findRequiredViewAsType(source, R.id.data_filter_ly_end_time_buy, "field 'mLyEndTimeBuy'", CustomDateTextDialogView.class);
    target.mLyStartTimeEnter = finder.findRequiredViewAsType(source, R.id.data_filter_ly_start_time_enter, "field 'mLyStartTimeEnter'", CustomDateTextDialogView.class);
    target.mLyEndTimeEnter = finder.findRequiredViewAsType(source, R.id.data_filter_ly_end_time_enter, "field 'mLyEndTimeEnter'", CustomDateTextDialogView.class);
    view = finder.findRequiredView(source, R.id.data_filter_tv_normal, "field 'mTvNormal' and method 'onViewClicked'");
    target.mTvNormal = finder.castView(view, R.id.data_filter_tv_normal, "field 'mTvNormal'", TextView.class);
    normalView = view;
    // Clicks pass through a debouncing listener that suppresses rapid repeats before forwarding
    // the view; all four buttons share this one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_filter_tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.data_filter_tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset and ok ids are the same ones the other filter bindings require, so each filter's
    // layout must define both.
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_restting, "field 'mTvRestting' and method 'onViewClicked'");
    target.mTvRestting = finder.castView(view, R.id.invoice_filter_tv_restting, "field 'mTvRestting'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.invoice_filter_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the buttons, so a missing recyclerview_state id fails only after every listener
    // above is attached.
    target.mRecyclerViewState = finder.findRequiredViewAsType(source, R.id.recyclerview_state, "field 'mRecyclerViewState'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearch = null;
    target.mLyStartTimeBuy = null;
    target.mLyEndTimeBuy = null;
    target.mLyStartTimeEnter = null;
    target.mLyEndTimeEnter = null;
    target.mTvNormal = null;
    target.mTvCancel = null;
    target.mTvRestting = null;
    target.mTvOk = null;
    target.mRecyclerViewState = null;

    // Detaching matters because every listener captures target.
    normalView.setOnClickListener(null);
    normalView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Nulled last; the check at the top of unbind relies on it.
    this.target = null;
  }
}

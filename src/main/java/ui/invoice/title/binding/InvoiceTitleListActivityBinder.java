/*
 * Binds the title list activity's swipe-menu list, refresh layout, add label and row, select-all
 * and delete labels, and edit bar. Clicks on the add row, select-all and delete views go to
 * onViewClicked through debouncing listeners. Those three views are also stored in the binder, so
 * unbind can detach their listeners once the activity's fields are nulled. Unbind ends by clearing
 * target, so each binder can be unbound only once; a second call throws IllegalStateException.
 */
package ui.invoice.title.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.SwipeMenuRecyclerView;
import com.cyvoto.live.api.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.ui.invoice.title.InvoiceTitleListActivity;

public class InvoiceTitleListActivityBinder<T extends InvoiceTitleListActivity> implements Unbinder {
  public T target;

  /**
   * Held for unbind only, so the listener can be removed without going through the activity's
   * field.
   */
  private View addView;

  private View allSelectView;

  private View deleteView;

  public InvoiceTitleListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mTvAdd gets no listener; the clickable one is the mLyAdd row bound next.
    target.mTvAdd = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.invoice_list_tv_add, "field 'mTvAdd'", TextView.class);
    View view = finder.findRequiredView(source, com.briletec.invoice.R.id.invoice_list_ly_add, "field 'mLyAdd' and method 'onViewClicked'");
    target.mLyAdd = finder.castView(view, com.briletec.invoice.R.id.invoice_list_ly_add, "field 'mLyAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local view is reassigned for each clickable view, so each is copied into its own
    // binder field before the next lookup.
    view = finder.findRequiredView(source, com.briletec.invoice.R.id.invoice_list_tv_all_select, "field 'mTvAllSelect' and method 'onViewClicked'");
    target.mTvAllSelect = finder.castView(view, com.briletec.invoice.R.id.invoice_list_tv_all_select, "field 'mTvAllSelect'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.briletec.invoice.R.id.invoice_list_tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = finder.castView(view, com.briletec.invoice.R.id.invoice_list_tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    // All three listeners pass the clicked view to onViewClicked, which tells add, select-all and
    // delete apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLyEdit is bound without a listener and is nulled in unbind along with the other fields.
    target.mLyEdit = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.invoice_list_ly_edit, "field 'mLyEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mTvAdd = null;
    target.mLyAdd = null;
    target.mTvAllSelect = null;
    target.mTvDelete = null;
    target.mLyEdit = null;

    // Listeners are removed through the binder's own copies, since the activity's fields were
    // nulled just above.
    addView.setOnClickListener(null);
    addView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}

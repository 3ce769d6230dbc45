/*
 * Wires a BNSearchView's fields to views found in its layout, and sends clicks on the search label
 * and on the root through ButterKnife's debouncing listener to the view's onClick; unbind undoes
 * all of it. The two clickable views are also held in this binder's own fields, so their listeners
 * can still be removed after the target's fields are nulled.
 */
package shared.app.base.widget.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.search.BNSearchView;

/**
 * Binds the search box's input, search label and root layout. The label and the root both go
 * to onClick.
 */
public class BNSearchViewUnbinder<T extends BNSearchView> implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws instead of running again.
   */
  public T target;

  private View searchView;
  private View rootView;

  public BNSearchViewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, and name
    // the field in the message.
    target.mEdInput = finder.findRequiredViewAsType(source, R.id.query, "field 'mEdInput'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.search_friend_tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.search_friend_tv_search, "field 'mTvSearch'", TextView.class);
    // Held here because unbind clears target.mTvSearch but must still remove this view's listener.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_root, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.search_root, "field 'mRootView'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each binder unbinds once; a repeat call fails here instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdInput = null;
    target.mTvSearch = null;
    target.mRootView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}

/*
 * Binds the create-company screen's three input fields and create button into the activity, and
 * routes debounced clicks on the button to onViewClicked. unbind reverses this: it nulls the four
 * fields, detaches the listener and drops target, so a second call throws.
 */
package app.login.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.CreateCompanyActivity;

public class CreateCompanyBinder<T extends CreateCompanyActivity> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove the click listener, which keeps a reference to target.
   */
  private View createView;

  public CreateCompanyBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdName = finder.findRequiredViewAsType(source, R.id.create_company_ed_name, "field 'mEdName'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.create_tv_create, "field 'mTvCreate' and method 'onViewClicked'");
    target.mTvCreate = finder.castView(view, R.id.create_tv_create, "field 'mTvCreate'", TextView.class);
    createView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a rapid double
    // tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEdCompanyName = finder.findRequiredViewAsType(source, R.id.create_company_ed_company_name, "field 'mEdCompanyName'", AutoCompleteTextView.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.create_company_ed_code, "field 'mEdCode'", EditText.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdName = null;
    target.mTvCreate = null;
    target.mEdCompanyName = null;
    target.mEdCode = null;

    // createView is set whenever construction finished, so it is non-null on the first unbind.
    createView.setOnClickListener(null);
    createView = null;

    this.target = null;
  }
}

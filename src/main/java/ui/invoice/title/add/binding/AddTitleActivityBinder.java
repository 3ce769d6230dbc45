/*
 * Binds the add-title form: a company-name autocomplete, input rows for tax code, phone, address
 * and mail address, a city label, and the save button and city row. Clicks on the save button and
 * the city row both go to the activity's onViewClicked through debouncing listeners. The binder
 * stores those two clickable views itself, so unbind can detach their listeners after nulling the
 * activity's fields, then clears the target so a repeated unbind throws.
 */
package ui.invoice.title.add.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;

public class AddTitleActivityBinder<T extends AddTitleActivity> implements Unbinder {
  public T target;

  /**
   * Kept only for unbind, which must remove this listener; the activity's mTvSave field is nulled
   * separately.
   */
  private View saveView;

  private View cityView;

  public AddTitleActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdCompanyName = finder.findRequiredViewAsType(source, R.id.add_title_ed_companyName, "field 'mEdCompanyName'", AutoCompleteTextView.class);
    target.mLyTaxCode = finder.findRequiredViewAsType(source, R.id.add_title_ly_taxCode, "field 'mLyTaxCode'", CustomLayoutInputView.class);
    target.mLyPhone = finder.findRequiredViewAsType(source, R.id.add_title_ly_phone, "field 'mLyPhone'", CustomLayoutInputView.class);
    target.mLyAddress = finder.findRequiredViewAsType(source, R.id.add_title_ly_address, "field 'mLyAddress'", CustomLayoutInputView.class);
    // The description names both the field and the handler, so a missing view is reported against
    // both.
    View view = finder.findRequiredView(source, R.id.add_title_tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = finder.castView(view, R.id.add_title_tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyMailAddress = finder.findRequiredViewAsType(source, R.id.add_title_ly_mail_address, "field 'mLyMailAddress'", CustomLayoutInputView.class);
    // mTvCity gets no listener; only the mLyCity row found next is made clickable.
    target.mTvCity = finder.findRequiredViewAsType(source, R.id.add_title_tv_city, "field 'mTvCity'", TextView.class);
    // The local view is reassigned here; the save view stays reachable through saveView for
    // unbind.
    view = finder.findRequiredView(source, R.id.add_title_ly_city, "field 'mLyCity' and method 'onViewClicked'");
    target.mLyCity = finder.castView(view, R.id.add_title_ly_city, "field 'mLyCity'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked serves both save and city, so it must branch on the clicked view's id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdCompanyName = null;
    target.mLyTaxCode = null;
    target.mLyPhone = null;
    target.mLyAddress = null;
    target.mTvSave = null;
    target.mLyMailAddress = null;
    target.mTvCity = null;
    target.mLyCity = null;

    // Each listener is cleared before its reference is dropped; nulling first would lose the only
    // handle on the view.
    saveView.setOnClickListener(null);
    saveView = null;
    cityView.setOnClickListener(null);
    cityView = null;

    this.target = null;
  }
}

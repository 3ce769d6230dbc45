/*
 * Binds the server settings screen's input field into mEdIp and attaches debounced listeners to
 * its save and resetting texts, both calling onViewClicked with the clicked view. Neither text is
 * stored in the activity, so the private fields here are their only references for unbind.
 */
package app.login.binding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.ServiceSettingActivity;

public class ServiceSettingBinder<T extends ServiceSettingActivity> implements Unbinder {
  public T target;

  private View saveView;
  private View resettingView;

  public ServiceSettingBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdIp = finder.findRequiredViewAsType(source, R.id.serice_ed_ip, "field 'mEdIp'", EditText.class);
    View view;
    // The description names only the method, since this view has no activity field; a missing id
    // still throws.
    view = finder.findRequiredView(source, R.id.setting_service_tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_service_tv_resetting, "method 'onViewClicked'");
    resettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdIp = null;

    saveView.setOnClickListener(null);
    saveView = null;
    resettingView.setOnClickListener(null);
    resettingView = null;

    this.target = null;
  }
}

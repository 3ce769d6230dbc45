/*
 * Connects a SettingActivity's version and WeChat labels to its fields and five clickable views to
 * one onViewClicked, and undoes this in unbind. Only the two labels are stored on the target; the
 * clickable views are kept in this binding alone so their listeners can be removed later. Every
 * handler passes the clicked view on, so the single method receives which of the five was pressed.
 */
package lib.app.core.ui.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.setting.SettingActivity;

/**
 * Binds the settings screen's version and WeChat labels. Help, version, about, logout and
 * WeChat binding all go to onViewClicked.
 */
public class SettingActivityBinding<T extends SettingActivity> implements Unbinder {
  public T target;

  private View helpView;
  private View versionView;
  private View aboutView;
  private View outView;
  private View bindwxView;

  public SettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'mTvVersion'", TextView.class);
    // The WeChat label and the WeChat row (setting_ly_bindwx) are separate views: only the label
    // is a field, and only the row is clickable.
    target.mTvBindwx = finder.findRequiredViewAsType(source, R.id.setting_tv_bindwx, "field 'mTvBindwx'", TextView.class);
    // A missing id throws here, with this text naming the method that needed the view.
    view = finder.findRequiredView(source, R.id.setting_tv_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row, not the mTvVersion label, carries the click.
    view = finder.findRequiredView(source, R.id.setting_ly_version, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_up_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv_out, "method 'onViewClicked'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ly_bindwx, "method 'onViewClicked'");
    bindwxView = view;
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
    // Guards against a second unbind, which would otherwise call into views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvBindwx = null;

    // Removing the listeners drops the views' references to the activity, so views that outlive it
    // don't keep it reachable.
    helpView.setOnClickListener(null);
    helpView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    outView.setOnClickListener(null);
    outView = null;
    bindwxView.setOnClickListener(null);
    bindwxView = null;

    this.target = null;
  }
}

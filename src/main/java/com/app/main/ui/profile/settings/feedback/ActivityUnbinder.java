/*
 * Wires the feedback screen: four views are found in the source and stored in the activity's
 * fields, and the submit view also gets a click listener that calls onViewClicked. unbind nulls
 * the fields, removes that listener and marks the binding spent, so a second call throws.
 */
package com.app.main.ui.profile.settings.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.cyvoto.doctor.common.widget.CountEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.setting.feedback.FeedBackActivity;

/**
 * Binds the feedback form's contact and content inputs, the image picker and the submit label;
 * submit goes to onViewClicked.
 */
public class ActivityUnbinder<T extends FeedBackActivity> implements Unbinder {
  public T target;

  private View submitView;

  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdConTact = finder.findRequiredViewAsType(source, R.id.feedback_ed_contact, "field 'mEdConTact'", EditText.class);
    target.mEdContent = finder.findRequiredViewAsType(source, R.id.feedback_ed_content, "field 'mEdContent'", CountEditText.class);
    target.mPickerView = finder.findRequiredViewAsType(source, R.id.image_picker, "field 'mPickerView'", ImagePickerView.class);
    // The submit view is fetched untyped and then cast for mTvSubmit, so the stored field and the
    // listener share one view.
    view = finder.findRequiredView(source, R.id.feedback_tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.feedback_tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // A debouncing listener, so repeated taps landing in the same frame reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdConTact = null;
    target.mEdContent = null;
    target.mPickerView = null;
    target.mTvSubmit = null;

    // submitView keeps the view reachable after mTvSubmit is nulled, so its listener can still be
    // removed.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

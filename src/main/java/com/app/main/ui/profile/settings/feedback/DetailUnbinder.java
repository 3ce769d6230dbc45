/*
 * Finds the time, question and answer labels of a feedback entry in the source, assigns them to
 * the activity's fields and nulls them in unbind.
 */
package com.app.main.ui.profile.settings.feedback;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.setting.feedback.FeedBackDetailActivity;

/**
 * Binds the time, question and answer labels of one feedback entry; there are no listeners.
 */
public class DetailUnbinder<T extends FeedBackDetailActivity> implements Unbinder {
  public T target;

  /**
   * Each lookup throws if its id is absent, so all three labels must be in the layout.
   */
  public DetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTime = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.feedback_detail_tv_answer, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once; the null check below makes a second call throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvQuestion = null;
    target.mTvAnswer = null;

    this.target = null;
  }
}

/*
 * Looks up MailOcrActivity's content layout, total-cash text, select-all checkbox and OK text by
 * id and stores them in the activity's fields. Clicks on the OK view go to target.onClick through
 * a debouncing listener. unbind reverses this: it clears the fields, detaches the listener and
 * drops the target, so the binding is single-use.
 */
package app.mailbox.ocr.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.ocr.MailOcrActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MailOcrActivityBinding<T extends MailOcrActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View okButton;

  public MailOcrActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyContent = finder.findRequiredViewAsType(source, R.id.mail_ly_content, "field 'mLyContent'",
            LinearLayout.class);
    target.mTvTotalCash = finder.findRequiredViewAsType(source, R.id.item_mail_tv_total_cash, "field 'mTvTotalCash'",
            TextView.class);
    target.mBoxAllSelect = finder.findRequiredViewAsType(source, R.id.item_mail_tv_all_select, "field 'mBoxAllSelect'",
            CheckBox.class);
    View view;
    // The view is fetched untyped once and reused for both the typed field and the listener, so
    // the field and the click target are always the same view.
    view=finder.findRequiredView(source,R.id.item_mail_tv_ok,"field 'mTvOk' and method 'onClick'");
    target.mTvOk=finder.castView(view,R.id.item_mail_tv_ok,"field 'mTvOk'",TextView.class);
    okButton=view;
    // Butter Knife's debouncing listener ignores taps that come in quick succession, so onClick
    // does not run twice for one double tap.
    okButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mLyContent = null;
    target.mTvTotalCash = null;
    target.mBoxAllSelect = null;
    target.mTvOk = null;

    okButton.setOnClickListener(null);
    okButton = null;


    this.target = null;
  }
}

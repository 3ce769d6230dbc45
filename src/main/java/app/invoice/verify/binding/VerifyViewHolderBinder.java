/*
 * Binds four views of a list item holder into its fields by resource id, with no click handling,
 * and nulls them again in unbind.
 */
package app.invoice.verify.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.invoice.verify.VerifyAdapter;

public class VerifyViewHolderBinder<T extends VerifyAdapter.VerifiViewHolder> implements Unbinder {
  public T target;



  public VerifyViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These ids come from a different R class than tv_title and tv_content, so it is written out
    // in full.
    target.tvState = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.tv_state, "field 'tvState'", TextView.class);
    target.lyTitleBg = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.ly_title_bg, "field 'lyTitleBg'", LinearLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvState = null;
    target.lyTitleBg = null;
    target.tvContent = null;
    this.target = null;
  }
}

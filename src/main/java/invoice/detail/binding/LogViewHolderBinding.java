/*
 * Fills a LogAdapter.LogViewHolder's title, time, content and line fields from source with
 * required lookups. unbind clears them so the holder no longer references the views.
 */
package invoice.detail.binding;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.adapter.LogAdapter;

public class LogViewHolderBinding<T extends LogAdapter.LogViewHolder> implements Unbinder {
  public T target;

  public LogViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.records_title, "field 'mTvName'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.records_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.records_update_content, "field 'mTvContent'", TextView.class);
    // mViewLine keeps the plain View type, so only its presence is checked, not its class.
    target.mViewLine = finder.findRequiredView(source, R.id.records_line, "field 'mViewLine'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because each successful call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mViewLine = null;

    this.target = null;
  }
}

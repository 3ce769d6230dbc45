/*
 * Finds the select row's views by id for a SelectDelegate.ViewHolder and sets them to null on
 * unbind. Every lookup is required, and a second unbind throws.
 */
package app.invoice.attribution.delegate;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.adapter.SelectDelegate;

import butterknife.internal.Finder;

public class SelectDelegateBinding<T extends SelectDelegate.ViewHolder> implements Unbinder {
    public T target;

    public SelectDelegateBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mHandrail = finder.findRequiredView(source, R.id.mark_handrail, "field 'mHandrail'");
        target.mMust = finder.findRequiredViewAsType(source, R.id.mark_must, "field 'mMust'", TextView.class);
        target.mName = finder.findRequiredViewAsType(source, R.id.dstv_name, "field 'mName'", TextView.class);
        // mInput is an EditText bound to the dstv_label id, so the layout must place an EditText
        // there or the cast fails.
        target.mInput = finder.findRequiredViewAsType(source, R.id.dstv_label, "field 'mInput'", EditText.class);
        target.mImg = finder.findRequiredViewAsType(source, R.id.dstv_img, "field 'mImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHandrail = null;
        target.mMust = null;
        target.mName = null;
        target.mInput = null;
        target.mImg = null;

        this.target = null;
    }
}

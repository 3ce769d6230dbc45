/*
 * Looks up the date row's views by id in a DateDelegate.ViewHolder and clears them on unbind.
 * Every lookup is required, so a layout missing any of these ids fails as soon as the holder is
 * bound. unbind may run only once and throws on a second call.
 */
package app.invoice.attribution.delegate;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.adapter.DateDelegate;

import butterknife.internal.Finder;

public class DateDelegateBinding<T extends DateDelegate.ViewHolder> implements Unbinder {
    public T target;

    public DateDelegateBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Taken as a plain View with no type cast, unlike the other fields.
        target.mHandrail = finder.findRequiredView(source, R.id.mark_handrail, "field 'mHandrail'");
        target.mMust = finder.findRequiredViewAsType(source, R.id.mark_must, "field 'mMust'", TextView.class);
        target.mGroup1 = finder.findRequiredViewAsType(source, R.id.ddsv_group1, "field 'mGroup1'", LinearLayout.class);
        target.mLabel1 = finder.findRequiredViewAsType(source, R.id.ddsv_label1, "field 'mLabel1'", TextView.class);
        target.mInput1 = finder.findRequiredViewAsType(source, R.id.ddsv_input1, "field 'mInput1'", EditText.class);
        target.mImg = finder.findRequiredViewAsType(source, R.id.ddsv_img, "field 'mImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind ends here with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHandrail = null;
        target.mMust = null;
        target.mGroup1 = null;
        target.mLabel1 = null;
        target.mInput1 = null;
        target.mImg = null;

        this.target = null;
    }
}

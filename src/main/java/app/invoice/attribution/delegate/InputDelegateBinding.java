/*
 * Finds the input row's views by id for an InputDelegate.ViewHolder and sets them to null on
 * unbind. Every lookup is required, so the holder's layout must contain all five ids, and a second
 * unbind throws.
 */
package app.invoice.attribution.delegate;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.adapter.InputDelegate;

import butterknife.internal.Finder;

public class InputDelegateBinding<T extends InputDelegate.ViewHolder> implements Unbinder {
    public T target;

    public InputDelegateBinding(T target, Finder finder, Object source) {
        this.target = target;

        // mHandrail and mLyContent stay plain Views. The other fields are cast to TextView or
        // EditText and fail on a type mismatch.
        target.mHandrail = finder.findRequiredView(source, R.id.mark_handrail, "field 'mHandrail'");
        target.mMust = finder.findRequiredViewAsType(source, R.id.mark_must, "field 'mMust'", TextView.class);
        target.mName = finder.findRequiredViewAsType(source, R.id.dsiv_name, "field 'mName'", TextView.class);
        target.mInput = finder.findRequiredViewAsType(source, R.id.dsiv_input, "field 'mInput'", EditText.class);
        target.mLyContent = finder.findRequiredView(source, R.id.ly_content, "field 'mLyContent'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHandrail = null;
        target.mMust = null;
        target.mName = null;
        target.mInput = null;
        target.mLyContent = null;

        this.target = null;
    }
}

/*
 * Puts the name EditText from the source into the activity's mTvName field, and unbind sets that
 * field back to null. No listener is attached, so unbinding only clears the field and the target.
 */
package app.ui.binding;

import android.widget.EditText;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.EditNameActivity;

import butterknife.internal.Finder;

/**
 * 描述:修改名字页面的视图绑定
 */
public class EditNameBinding<T extends EditNameActivity> implements Unbinder {
  public T target;

    public EditNameBinding(T target, Finder finder, Object source) {
        this.target = target;

        // This fails if the id is absent or if the view found is not an EditText.
        target.mTvName = finder.findRequiredViewAsType(source, R.id.edit_tv_name, "field 'mTvName'",
                EditText.class);
    }

    @Override public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        this.target = null;
    }
}

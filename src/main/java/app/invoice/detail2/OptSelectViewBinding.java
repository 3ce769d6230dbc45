/*
 * Looks up three views of an OptSelectView by id when constructed and assigns them to its fields;
 * unbind clears them again.
 */
package app.invoice.detail2;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerRecyclerView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.fragment.OptSelectView;

import butterknife.internal.Finder;

public class OptSelectViewBinding<T extends OptSelectView> implements Unbinder {
  public T target;

  public OptSelectViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, using the quoted field
    // name in its message.
    target.mPickerView = finder.findRequiredViewAsType(source, R.id.image_picker, "field 'mPickerView'", ImagePickerRecyclerView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'mEdAmount'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPickerView = null;
    target.mRecyclerView = null;
    target.mEdAmount = null;

    this.target = null;
  }
}

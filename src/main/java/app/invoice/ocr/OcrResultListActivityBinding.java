/*
 * Looks up the list RecyclerView by id and assigns it to an OcrResultListActivity field; unbind
 * clears it.
 */
package app.invoice.ocr;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;

import butterknife.internal.Finder;

public class OcrResultListActivityBinding<T extends OcrResultListActivity> implements Unbinder {
  public T target;

  public OcrResultListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if ocr_list_recyclerview is missing or is not a RecyclerView.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.ocr_list_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}

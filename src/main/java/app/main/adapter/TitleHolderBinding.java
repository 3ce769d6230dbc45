/*
 * Binds a title row's title text, code text and right-hand icon into TitleViewHolder. unbind nulls
 * the three fields and the target, and rejects a repeated call.
 */
package app.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.main.adpter.TitleAdapterDelegate;

import butterknife.internal.Finder;

public class TitleHolderBinding<T extends TitleAdapterDelegate.TitleViewHolder>
        implements Unbinder {

    public T target;

    public TitleHolderBinding(T target, Finder finder,
                              Object source) {
        this.target = target;

        // item_title is resolved through com.cyvoto.live.api.R, while the other two ids come from
        // com.briletec.invoice.R. The layout must contain the ids from both.
        target.itemTitle = finder.findRequiredViewAsType(source, R.id.item_title,
                "field 'itemTitle'", TextView.class);
        target.itemCode = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.item_code_text,
                "field 'itemCode'", TextView.class);
        // The icon is looked up untyped, so any View class with that id is accepted; the holder
        // only gets a plain View.
        target.itemIcon = finder.findRequiredView(source, com.briletec.invoice.R.id.item_right_icon,
                "field 'itemIcon'");

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target shows unbind already ran; the exception makes double unbinding visible.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.itemTitle = null;
        target.itemCode = null;
        target.itemIcon = null;

        this.target = null;
    }
}

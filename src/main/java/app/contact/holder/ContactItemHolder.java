/*
 * Binds a contact entry row: it shows the entry's name, greys the name when the entry is not
 * checked, and shows the right-hand view only when the entry has children.
 */
package app.contact.holder;

import android.view.View;
import android.widget.TextView;

import invoice.contact.view.controller.item.ContactItemViewController;

import com.cyvoto.live.api.R;
import com.blankj.utilcode.utils.Utils;
import com.briletec.model.entity.BaseContactEntity;

public class ContactItemHolder extends ContactItemViewController<BaseContactEntity> {

    private TextView nameView;
    private TextView rightView;

    @Override
    public void onBindView(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        rightView = (TextView) view.findViewById(androidx.fragment.R.id.right);
    }

    /**
     * Returns the right-hand view as this row's extra view.
     */
    @Override
    public View getExtraView() {
        return rightView;
    }

    @Override
    public void bindData(BaseContactEntity data) {
        super.bindData(data);
        // The colour is set to dark first because a holder may be bound again with another entry;
        // without it, a reused row would keep the grey of an earlier unchecked one.
        nameView.setTextColor(Utils.getContext().getResources().getColor(R.color.common_font_dark_black));
        // Unchecked entries override it with grey; data and data.children must be non-null, since
        // both are read without a check.
        if (!data.checked) {
            nameView.setTextColor(Utils.getContext().getResources().getColor(R.color.common_font_gray));
        }
        // the arrow is only shown for entries that have sub-contacts
        rightView.setVisibility(data.children.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        nameView.setText(data.name);
    }

    @Override
    public int getLayoutId() {
        return com.briletec.invoice.R.layout.ly_my_contact_item;
    }
}

/*
 * Binds a contact title row by showing the entry's name; the right-hand image is looked up but
 * bindData leaves it as it is.
 */
package app.contact.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import invoice.contact.view.controller.item.ContactItemViewController;

import com.cyvoto.live.api.R;
import com.briletec.model.entity.BaseContactEntity;

public class ContactTitleHolder extends ContactItemViewController<BaseContactEntity> {


    public TextView nameView;

    /**
     * Public and never set by bindData, so it keeps whatever the layout or other code gives it.
     */
    public ImageView rightImage;

    @Override
    public void onBindView(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        rightImage = (ImageView) view.findViewById(androidx.fragment.R.id.right);

    }

    @Override
    public void bindData(BaseContactEntity data) {
        super.bindData(data);
        nameView.setText(data.name);
    }

    @Override
    public int getLayoutId() {
        return com.briletec.invoice.R.layout.ly_my_contact_title;
    }
}

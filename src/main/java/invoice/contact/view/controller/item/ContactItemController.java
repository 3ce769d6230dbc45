/*
 * Base for item controllers: bindView stores the view in a public field, calls the onBindView hook
 * and returns this so calls can be chained.
 */
package invoice.contact.view.controller.item;

import android.view.View;

import com.briletec.model.entity.BaseEntity;

import invoice.contact.view.controller.ContactViewController;

/**
 * Binds the current view
 */
public abstract class ContactItemController<E extends BaseEntity> extends ContactViewController {

    public View view;

    public ContactItemController bindView(View view) {
        this.view = view;
        onBindView(view);
        return this;
    }

    public abstract void onBindView(View view);
}

/*
 * Adds a layout id for inflation, an optional extra clickable view and a base data-binding check
 * to the item controller. attachView and bindView both go through the parent's bindView, so each
 * stores the view and runs onBindView before returning this cast to this type.
 */
package invoice.contact.view.controller.item;

import android.util.Log;
import android.view.View;

import com.briletec.model.entity.BaseContactEntity;

import app.contact.callback.ContactCallback;

/**
 * 联系人控制层级
 */
public abstract class ContactItemViewController<MODEL extends BaseContactEntity> extends ContactItemController implements ContactCallback<MODEL> {

    public Boolean isLast;

    public ContactItemViewController setLast(Boolean last) {
        isLast = last;
        return this;
    }

    @Override
    public ContactItemViewController bindView(View view) {
        return (ContactItemViewController) super.bindView(view);
    }

    public View getView() {
        return view;
    }

    public ContactItemViewController attachView(View view) {
        return (ContactItemViewController) super.bindView(view);
    }

    @Override
    public void bindData(MODEL model) {
        // The view is set only through bindView or attachView.
        if (view == null) {
            Log.e("JorvanError", "Please Call method rootView() first!");
            return;
        }
    }

    @Override
    public abstract void onBindView(View view);

    public abstract int getLayoutId();

    public View getExtraView() {
        return null;
    }
}

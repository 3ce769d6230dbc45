/*
 * Binds two views from a HomeDialog layout to the dialog's fields and sends clicks on both to the
 * dialog's single onViewClicked handler, which tells them apart by the View it receives. The
 * constructor does all the binding. unbind reverses it and may run only once.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.HomeDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class HomeDialogBinding<T extends HomeDialog> implements Unbinder {

    public T target;

    private View imgConverView;
    private View imgCleanView;

    public HomeDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and the description string
        // is used in that error.
        view = finder.findRequiredView(source, R.id.home_dialog_img_conver, "field 'mImgConver' and method 'onViewClicked'");
        target.mImgConver = finder.castView(view, R.id.home_dialog_img_conver, "field 'mImgConver'", SimpleDraweeView.class);
        imgConverView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_dialog_img_clean, "field 'mImgClean' and method 'onViewClicked'");
        target.mImgClean = finder.castView(view, R.id.home_dialog_img_clean, "field 'mImgClean'", ImageView.class);
        imgCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind fails here rather than calling methods
        // on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgConver = null;
        target.mImgClean = null;

        // Clearing the listeners removes the views' reference back to target through the anonymous
        // click classes.
        imgConverView.setOnClickListener(null);
        imgConverView = null;
        imgCleanView.setOnClickListener(null);
        imgCleanView = null;

        this.target = null;
    }
}

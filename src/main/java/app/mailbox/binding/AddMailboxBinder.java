/*
 * Binds an AddMailboxActivity's account, password and agree views into its fields and sends clicks
 * on five views to its clickView method, then undoes all of it in unbind. The constructor does
 * every lookup up front against the given source. It keeps each clickable view in a private field
 * so unbind can detach its listener later. unbind can succeed once only, because it clears target
 * and a second call throws.
 */
package app.mailbox.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.AddMailboxActivity;

public class AddMailboxBinder<T extends AddMailboxActivity> implements Unbinder {
    /**
     * Set to null by unbind, which reads it first to reject a second call.
     */
    public T target;
    private View viewAgree;
    private View viewLogin;
    private View viewAuthcode;
    private View viewRead1;
    private View viewRead2;

    /**
     * A required view missing from source makes the finder fail on the spot; the description
     * string only names the field or method in that error.
     */
    public AddMailboxBinder(final T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        View view;
        target.mAccount = finder.findRequiredViewAsType(source, R.id.aam_account, "field 'mAccount'", EditText.class);
        target.mPassword = finder.findRequiredViewAsType(source, R.id.aam_password, "field 'mPassword'", EditText.class);
        // aam_agree is both a field and a click target, so it is looked up once as a plain View,
        // cast to ImageView for mAgree, and that same View gets the listener.
        view = finder.findRequiredView(source, R.id.aam_agree, "field 'mAgree' and method 'clickView'");
        target.mAgree = finder.castView(view, R.id.aam_agree, "field 'mAgree'", ImageView.class);
        viewAgree = view;
        // The debouncing listener ignores clicks that follow right after one it handled, so a
        // double tap reaches clickView once; all five views share clickView, which has to tell
        // them apart by the view it receives.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.aam_login, "method 'clickView'");
        viewLogin = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.aam_authcode, "method 'clickView'");
        viewAuthcode = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.aam_read1, "method 'clickView'");
        viewRead1 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.aam_read2, "method 'clickView'");
        viewRead2 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAccount = null;
        target.mPassword = null;
        target.mAgree = null;

        // The listeners capture the constructor's target, not this field, so detaching them is
        // what keeps clicks from reaching clickView after unbind.
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewAuthcode.setOnClickListener(null);
        viewAuthcode = null;
        viewRead1.setOnClickListener(null);
        viewRead1 = null;
        viewRead2.setOnClickListener(null);
        viewRead2 = null;

        this.target = null;
    }
}

/*
 * Binds the invite button and the number TextView of the invite-employees activity, and sends
 * clicks on the button to the activity's onClick. The constructor fills the target's fields and
 * keeps the button so that unbind can remove its listener; unbind then clears both fields and the
 * target.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.InviteEmployeesActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * 描述:邀请员工页面的视图绑定
 */

public class InviteEmployeesBinding<T extends InviteEmployeesActivity> implements Unbinder {
  public T target;

    private View inviteBtnView;

    public InviteEmployeesBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // One lookup serves both the inviteBtn field and the click handler, so castView below
        // checks the same view is a TextView rather than searching again.
        View invite_btn = finder.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'onClick'");
        target.inviteBtn = finder.castView(invite_btn, R.id.invite_btn, "field 'inviteBtn'", TextView.class);
        this.inviteBtnView = invite_btn;
        // Clicks are debounced, so a rapid second tap does not call onClick twice.
        invite_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // mTvNumber gets no listener, so only the invite button needs a saved reference for
        // unbind.
        target.mTvNumber = finder.findRequiredViewAsType(source, R.id.invite_number, "field 'mTvNumber'", TextView.class);
    }

    @Override public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared before the listener is removed; any later access to them
        // after unbind sees null.
        target.inviteBtn = null;
        target.mTvNumber = null;

        inviteBtnView.setOnClickListener(null);
        inviteBtnView = null;

        this.target = null;
    }
}

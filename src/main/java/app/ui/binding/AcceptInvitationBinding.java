/*
 * Connects the accept-invitation button in the given source to the activity's onClick handler, and
 * detaches it later. The constructor finds the view through the Finder and keeps it so that unbind
 * can clear the listener. unbind can run only once, after construction.
 */
package app.ui.binding;

import android.view.View;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.AcceptInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * 接受邀请页面的视图绑定
 */

public class AcceptInvitationBinding<T extends AcceptInvitationActivity> implements Unbinder {
  public T target;

    private View acceptInviteBtn;

    public AcceptInvitationBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The description string goes into the error Butter Knife raises when the id is missing
        // from source, so a layout without this button fails here during construction.
        View accept_invite_btn = finder.findRequiredView(source, R.id.accept_invite_btn, "method 'onClick'");
        this.acceptInviteBtn = accept_invite_btn;
        accept_invite_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a second call throws instead of touching
        // the cleared view.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        acceptInviteBtn.setOnClickListener(null);
        acceptInviteBtn = null;

        this.target = null;
    }
}

/*
 * Binds the profile fragment's avatar, name, counter TextViews, item views and layout into the
 * fragment's fields. It routes clicks from six views to the single onViewClicked handler. The
 * constructor looks up each view through the Finder, casts it where a field needs a specific type,
 * and records the clickable ones. unbind reverses this: it nulls every assigned field, detaches
 * the six listeners and then drops the target, and it throws if called again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.viewloader.MyItemView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.MeFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * 描述:个人中心的视图绑定
 */

public class MeFragmentBinding<T extends MeFragment> implements Unbinder {
  public T target;

    /**
     * These six views are kept only so that unbind can remove their listeners, including the
     * recharge button and the address text, which have no field on the fragment.
     */
    private View avatarView;

    private View nameView;

    private View expensesRecordView;

    private View purchaseHistoryView;

    private View rechargeBtnView;

    private View addressView;

    public MeFragmentBinding(final T target, Finder finder, Object source) {
        // The fragment is stored first because every click listener below calls back into target.
        this.target = target;

        // This lookup is shared by the mImgAvatar field and the click handler, so a missing id or
        // a view that is not a SimpleDraweeView stops construction.
        View me_sd_avatar = finder.findRequiredView(source, R.id.me_sd_avatar, "field 'mImgAvatar' and method 'onViewClicked'");
        target.mImgAvatar = finder.castView(me_sd_avatar, R.id.me_sd_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        this.avatarView = me_sd_avatar;
        me_sd_avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener here calls the same onViewClicked, which receives the clicked
                // view as its only way to tell the six sources apart.
                target.onViewClicked(view);
            }
        });
        View me_name = finder.findRequiredView(source, R.id.me_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = finder.castView(me_name, R.id.me_name, "field 'mTvName'", TextView.class);
        this.nameView = me_name;
        me_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The three counter TextViews are display-only, so they are assigned with a typed lookup
        // and get no listener.
        target.mTvDiscernCount = finder.findRequiredViewAsType(source, R.id.identification_number, "field 'mTvDiscernCount'", TextView.class);
        target.mTvCheckCount = finder.findRequiredViewAsType(source, R.id.check_number, "field 'mTvCheckCount'", TextView.class);
        target.mTvRiskCount = finder.findRequiredViewAsType(source, R.id.risk_monitoring_number, "field 'mTvRiskCount'", TextView.class);
        View expenses_record = finder.findRequiredView(source, R.id.expenses_record, "field 'expensesRecord' and method 'onViewClicked'");
        // expensesRecord and purchaseHistory must be MyItemView instances, or the cast fails with
        // the field name in the message.
        target.expensesRecord = finder.castView(expenses_record, R.id.expenses_record, "field 'expensesRecord'", MyItemView.class);
        this.expensesRecordView = expenses_record;
        expenses_record.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View purchase_history = finder.findRequiredView(source, R.id.purchase_history, "field 'purchaseHistory' and method 'onViewClicked'");
        target.purchaseHistory = finder.castView(purchase_history, R.id.purchase_history, "field 'purchaseHistory'", MyItemView.class);
        this.purchaseHistoryView = purchase_history;
        purchase_history.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        // The recharge button and the address view are looked up only for clicks; they are stored
        // in this binding and never in the fragment.
        View recharge_btn = finder.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
        this.rechargeBtnView = recharge_btn;
        recharge_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tv_address = finder.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
        this.addressView = tv_address;
        tv_address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override public void unbind() {
        // Calling unbind again after target has been set to null throws here, before any field is
        // touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvDiscernCount = null;
        target.mTvCheckCount = null;
        target.mTvRiskCount = null;
        target.expensesRecord = null;
        target.purchaseHistory = null;
        target.itemLayout = null;
        // Removing each listener releases the anonymous DebouncingOnClickListener that holds the
        // fragment through target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        expensesRecordView.setOnClickListener(null);
        expensesRecordView = null;
        purchaseHistoryView.setOnClickListener(null);
        purchaseHistoryView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
        addressView.setOnClickListener(null);
        addressView = null;

        // Clearing target last makes the next unbind call fail at the guard.
        this.target = null;
    }
}

/*
 * Butter Knife view binding for the invoice detail screen: the constructor looks up each required
 * view from source, stores it in a field of the target, and wires click handlers that forward to
 * the target's onViewClicked or onClick. Views that get a handler are also kept in private fields
 * so unbind can detach their listeners. unbind clears every target field and listener and may run
 * only once; a second call throws.
 */
package app.invoice.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;

public class InvoiceDetailActivityBinding<T extends InvoiceDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as cleared.
   */
  public T target;

  /**
   * Each of these private fields keeps a view that was given a click listener, so unbind can
   * remove it; they stay set until unbind.
   */
  private View checkInvoiceView;

  private View commitView;

  private View showMailboxView;

  private View deleteView;

  private View errorView;

  private View invoiceSendView;

  private View rejectView;

  private View logcatMoreView;

  private View agreeView;

  /**
   * finder decides how ids are resolved against source; a missing required view makes the finder
   * throw, so the layout must contain every id used here.
   */
  public InvoiceDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable view: looked up once, cast into the target field, kept in
    // a private field, then given a listener.
    View view;
    // The description strings only appear in the error raised when a view is missing or has the
    // wrong type.
    target.mTvError = finder.findRequiredViewAsType(source, R.id.invoice_detail_tv_error, "field 'mTvError'", TextView.class);
    target.mTvDesc = finder.findRequiredViewAsType(source, R.id.invoice_detail_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mRecyclerviewLogcat = finder.findRequiredViewAsType(source, R.id.invoice_detail_recyclerview_logcat, "field 'mRecyclerviewLogcat'", RecyclerView.class);
    target.mLyLogcat = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_logcat, "field 'mLyLogcat'", LinearLayout.class);
    target.mLyHead = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_head, "field 'mLyHead'", LinearLayout.class);
    target.mLyFoot = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_foot, "field 'mLyFoot'", LinearLayout.class);
    target.mLyRoot = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_root, "field 'mLyRoot'", LinearLayout.class);
    target.mLyFrament = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_frament, "field 'mLyFrament'", LinearLayout.class);
    // Looked up with findRequiredView and cast separately, because the same view also needs a
    // listener.
    view = finder.findRequiredView(source, R.id.invoice_detail_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.invoice_detail_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enabling post has run, so a
    // quick double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        // Several buttons share onViewClicked and pass the clicked view, so the target must tell
        // them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_mailbox_btn, "field 'mTvShowMailbox' and method 'onViewClicked'");
    target.mTvShowMailbox = finder.castView(view, R.id.show_mailbox_btn, "field 'mTvShowMailbox'", TextView.class);
    showMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_invoice_btn, "field 'mTvCheckInvoiceBtn' and method 'onViewClicked'");
    target.mTvCheckInvoiceBtn = finder.castView(view, R.id.check_invoice_btn, "field 'mTvCheckInvoiceBtn'", TextView.class);
    checkInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyCommit = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_commit, "field 'mLyCommit'", LinearLayout.class);
    target.mImgFlag = finder.findRequiredViewAsType(source, R.id.invoice_detail_img_flag, "field 'mImgFlag'", ImageView.class);
    target.mImgFapiao = finder.findRequiredViewAsType(source, R.id.invoice_detail_img_fapiao, "field 'mImgFapiao'", ImageView.class);
    view = finder.findRequiredView(source, R.id.invoice_detail_tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = finder.castView(view, R.id.invoice_detail_tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMore = finder.findRequiredViewAsType(source, R.id.invoice_detail_tv_more, "field 'mTvMore'", TextView.class);
    // The error layout is the only view that calls onClick, which takes no view argument.
    view = finder.findRequiredView(source, R.id.invoice_detail_ly_error, "field 'mLyError' and method 'onClick'");
    target.mLyError = finder.castView(view, R.id.invoice_detail_ly_error, "field 'mLyError'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onClick();
      }
    });
    // Plain field bindings like this one get no listener and no private field, so unbind only
    // nulls them.
    target.mTvAuditState = finder.findRequiredViewAsType(source, R.id.tv_audit_states, "field 'mTvAuditState'", TextView.class);
    view = finder.findRequiredView(source, R.id.check_invoice_send, "field 'mTvInvoiceSend' and method 'onViewClicked'");
    target.mTvInvoiceSend = finder.castView(view, R.id.check_invoice_send, "field 'mTvInvoiceSend'", TextView.class);
    invoiceSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyAudit = finder.findRequiredViewAsType(source, R.id.invoice_detail_ly_audit, "field 'mLyAudit'", LinearLayout.class);
    target.mTvInvoiceState = finder.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'mTvInvoiceState'", TextView.class);
    target.mTvOcrTip = finder.findRequiredViewAsType(source, R.id.tv_ocr_tip, "field 'mTvOcrTip'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // This view, like the reject and agree buttons below, has a listener but no target field, so
    // only the private field holds it.
    view = finder.findRequiredView(source, R.id.tv_logcat_more, "method 'onViewClicked'");
    logcatMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_invoice_reject, "method 'onViewClicked'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_invoice_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called once; the check below makes a second call throw instead of failing on the
   * already-nulled views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views.
    target.mTvError = null;
    target.mTvDesc = null;
    target.mLyContent = null;
    target.mRecyclerviewLogcat = null;
    target.mLyLogcat = null;
    target.mLyHead = null;
    target.mLyFoot = null;
    target.mLyRoot = null;
    target.mLyFrament = null;
    target.mTvCommit = null;
    target.mTvShowMailbox = null;
    target.mTvCheckInvoiceBtn = null;
    target.mLyCommit = null;
    target.mImgFlag = null;
    target.mImgFapiao = null;
    target.mTvDelete = null;
    target.mTvMore = null;
    target.mLyError = null;
    target.mTvAuditState = null;
    target.mTvInvoiceSend = null;
    target.mLyAudit = null;
    target.mTvInvoiceState = null;
    target.mTvOcrTip = null;
    target.mTvTime = null;

    // Each listener captures the target, so removing them keeps a view that outlives the screen
    // from holding the target.
    commitView.setOnClickListener(null);
    commitView = null;
    showMailboxView.setOnClickListener(null);
    showMailboxView = null;
    checkInvoiceView.setOnClickListener(null);
    checkInvoiceView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    invoiceSendView.setOnClickListener(null);
    invoiceSendView = null;
    logcatMoreView.setOnClickListener(null);
    logcatMoreView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

    // Cleared last; this is what makes any later unbind call fail the check above.
    this.target = null;
  }
}

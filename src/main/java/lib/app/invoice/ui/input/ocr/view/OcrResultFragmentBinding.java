/*
 * Connects an OcrResultFragment's views to its fields and five clickable views to the fragment's
 * handlers, and undoes this in unbind. Each click goes to its own method with no arguments: the
 * image to onViewClicked, the manual-input row to onViewClickedInvoice, the scan row to
 * onViewClickedScan, the post button to post and the delete view to delete.
 */
package lib.app.invoice.ui.input.ocr.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.fragment.OcrResultFragment;

/**
 * Binds one recognition result page: image preview, status banner, manual-input and scan rows,
 * field area, footer and post button. Delete, preview, manual input, scan and post each go to
 * their own handler.
 */
public class OcrResultFragmentBinding<T extends OcrResultFragment> implements Unbinder {
  public T target;

  /**
   * The five views holding listeners, kept so unbind can detach them; four are also fields of the
   * target, the delete view is not.
   */
  private View imageConverView;
  private View inputInvoiceView;
  private View scanView;
  private View postView;
  private View deleteView;

  public OcrResultFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.item_image_conver, "field 'mImageConver' and method 'onViewClicked'");
    target.mImageConver = finder.castView(view, R.id.item_image_conver, "field 'mImageConver'", SimpleDraweeView.class);
    imageConverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, so this onViewClicked is tied to the image alone.
        target.onViewClicked();
      }
    });
    // The error banner and its two labels are plain fields with no handler.
    target.mLyError = finder.findRequiredViewAsType(source, R.id.item_ly_error, "field 'mLyError'", LinearLayout.class);
    target.mTvLeft = finder.findRequiredViewAsType(source, R.id.item_tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvError = finder.findRequiredViewAsType(source, R.id.item_tv_error, "field 'mTvError'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_input_invoice, "field 'mLyInputInvoice' and method 'onViewClickedInvoice'");
    target.mLyInputInvoice = finder.castView(view, R.id.ly_input_invoice, "field 'mLyInputInvoice'", LinearLayout.class);
    inputInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_scan, "field 'mLyScan' and method 'onViewClickedScan'");
    target.mLyScan = finder.castView(view, R.id.ly_scan, "field 'mLyScan'", LinearLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedScan();
      }
    });
    target.mLyOpt = finder.findRequiredViewAsType(source, R.id.opt_view, "field 'mLyOpt'", ViewGroup.class);
    // footView and mTvPost are taken as plain Views with no cast, so any view type at these ids is
    // accepted.
    target.footView = finder.findRequiredView(source, R.id.footer, "field 'footView'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'post'");
    target.mTvPost = view;
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    // Not stored on the target; only the listener here refers to it until unbind.
    view = finder.findRequiredView(source, R.id.item_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binding is single-use: once cleared, a second unbind throws rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageConver = null;
    target.mLyError = null;
    target.mTvLeft = null;
    target.mTvError = null;
    target.mLyInputInvoice = null;
    target.mLyScan = null;
    target.mLyOpt = null;
    target.footView = null;
    target.mTvPost = null;

    // Detaching still works after the target's fields were nulled, because this binding keeps its
    // own references to the views.
    imageConverView.setOnClickListener(null);
    imageConverView = null;
    inputInvoiceView.setOnClickListener(null);
    inputInvoiceView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    postView.setOnClickListener(null);
    postView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}

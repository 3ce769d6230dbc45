/*
 * Wires the views of a TakePictureActivity layout into the activity's fields through ButterKnife's
 * Finder, and routes clicks on eleven views to the activity's single onViewClicked method. The
 * constructor looks up each id in source and keeps every clickable view in a private field of this
 * binding. unbind reverses this: it nulls the activity's view fields, detaches every listener and
 * clears target. It works once per binding, and a second call throws.
 */
package app.invoice.camera.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.viewloader.BNCountView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class TakePictureBinding<T extends TakePictureActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding was already cleared.
   */
  public T target;

  /**
   * Held only so unbind can remove this view's click listener; each private View field below does
   * the same for its own view.
   */
  private View backView;

  private View photoView;

  private View flashlightView;

  private View flashlight2View;

  private View singleView;

  private View serialView;

  private View okView;

  private View inputView;

  private View cameraView;

  private View scanView;

  private View takeView;

  /**
   * Every id below must exist in source with the expected class; otherwise Finder throws and the
   * constructor stops, leaving fields assigned before that point in place.
   */
  public TakePictureBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the cast copy goes to target,
    // and the uncast one is kept here.
    View view;
    target.mTvScan = finder.findRequiredViewAsType(source, R.id.scan_tv_scan, "field 'mTvScan'", TextView.class);
    target.mTvCamera = finder.findRequiredViewAsType(source, R.id.scan_tv_camera, "field 'mTvCamera'", TextView.class);
    // The description string appears in Finder's error when the id is missing, naming both the
    // field and the method bound to it.
    view = finder.findRequiredView(source, R.id.back, "field 'mTvback' and method 'onViewClicked'");
    target.mTvback = finder.castView(view, R.id.back, "field 'mTvback'", TextView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the view itself to
    // onViewClicked, which has only that view to tell the eleven clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLyTakePic = finder.findRequiredViewAsType(source, R.id.ly_take_pic, "field 'mLyTakePic'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.take_pic_tv_photo, "field 'mTVPicTvPhoto' and method 'onViewClicked'");
    target.mTVPicTvPhoto = finder.castView(view, R.id.take_pic_tv_photo, "field 'mTVPicTvPhoto'", TextView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two flashlight views have separate ids and fields but reach the same handler, so
    // onViewClicked must distinguish them by the view it receives.
    view = finder.findRequiredView(source, R.id.tv_open_flashlight, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = finder.castView(view, R.id.tv_open_flashlight, "field 'mTvOpen'", TextView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_flashlight2, "field 'mTvOpenLight' and method 'onViewClicked'");
    target.mTvOpenLight = finder.castView(view, R.id.tv_open_flashlight2, "field 'mTvOpenLight'", TextView.class);
    flashlight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyPicCottent = finder.findRequiredViewAsType(source, R.id.scan_ly_pic_content, "field 'mLyPicCottent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.take_pic_tv_single, "field 'mTvSingle' and method 'onViewClicked'");
    target.mTvSingle = finder.castView(view, R.id.take_pic_tv_single, "field 'mTvSingle'", TextView.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_pic_tv_serial, "field 'mTvSerial' and method 'onViewClicked'");
    target.mTvSerial = finder.castView(view, R.id.take_pic_tv_serial, "field 'mTvSerial'", TextView.class);
    serialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smallImgView = finder.findRequiredViewAsType(source, R.id.small_img_view, "field 'smallImgView'", SimpleDraweeView.class);
    target.countView = finder.findRequiredViewAsType(source, R.id.count_view, "field 'countView'", BNCountView.class);
    // Found without a type check, so any view class at small_ly is accepted.
    target.mLySmall = finder.findRequiredView(source, R.id.small_ly, "field 'mLySmall'");
    view = finder.findRequiredView(source, R.id.take_pic_tv_ok, "field 'mTvOK' and method 'onViewClicked'");
    // Assigned without castView, so the target field is typed no narrower than View.
    target.mTvOK = view;
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyScanCode = finder.findRequiredViewAsType(source, R.id.ly_scan_code, "field 'mLyScanCode'", FrameLayout.class);
    // The input, camera, scan and take views get only a listener; the activity has no field for
    // them, so the private fields here are their only references for unbind.
    view = finder.findRequiredView(source, R.id.scan_tv_input, "method 'onViewClicked'");
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_ly_camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_ly_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_pic_tv_take, "method 'onViewClicked'");
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing use one reference; a second unbind finds
    // null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Leaves the activity holding none of the views bound in the constructor.
    target.mTvScan = null;
    target.mTvCamera = null;
    target.mTvback = null;
    target.mTvTitle = null;
    target.mLyTakePic = null;
    target.mTVPicTvPhoto = null;
    target.mTvOpen = null;
    target.mTvOpenLight = null;
    target.mLyPicCottent = null;
    target.mTvSingle = null;
    target.mTvSerial = null;
    target.smallImgView = null;
    target.countView = null;
    target.mLySmall = null;
    target.mTvOK = null;
    target.mLyScanCode = null;

    // Listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep calling into the activity from a view that outlives the binding.
    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    flashlight2View.setOnClickListener(null);
    flashlight2View = null;
    singleView.setOnClickListener(null);
    singleView = null;
    serialView.setOnClickListener(null);
    serialView = null;
    okView.setOnClickListener(null);
    okView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    takeView.setOnClickListener(null);
    takeView = null;

    // Cleared last; this null is what the check at the top of unbind tests.
    this.target = null;
  }
}

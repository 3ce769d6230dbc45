/*
 * Binds the splash screen views. On construction it finds twelve views in the source, assigns each
 * to a field of the activity, and sets one click listener on the blank view that calls
 * onViewClicked. unbind nulls the twelve fields and removes the listener. It may run only once,
 * since a second call finds target null and throws.
 */
package app.ui.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomTextView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.start.StartActivity;

/**
 * Binds the splash screen: the countdown label, the ad cover, the debug server panel with its
 * labels and download progress, and the version line. A tap on the blank area goes to
 * onViewClicked, which skips the wait.
 */
public class StartActivityBinding<T extends StartActivity> implements Unbinder {
  public T target;

  private View blankView;

  /**
   * Lookups run in order and each throws if its id is missing, so a layout lacking any of these
   * views fails here before the listener is set.
   */
  public StartActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvJump = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvJump'", CustomTextView.class);
    target.mImgCover = finder.findRequiredViewAsType(source, R.id.img, "field 'mImgCover'", ImageView.class);
    // The server panel, its four numbered labels, the IP label, the download label and the
    // progress bar are required lookups like the rest, so the layout must contain them whatever
    // the panel's visibility.
    target.mLyServer = finder.findRequiredViewAsType(source, R.id.ly_txserver, "field 'mLyServer'", LinearLayout.class);
    target.mTvServer = finder.findRequiredViewAsType(source, R.id.txserver, "field 'mTvServer'", TextView.class);
    target.mTvServer0 = finder.findRequiredViewAsType(source, R.id.txserver0, "field 'mTvServer0'", TextView.class);
    target.mTvServer1 = finder.findRequiredViewAsType(source, R.id.txserver1, "field 'mTvServer1'", TextView.class);
    target.mTvServer2 = finder.findRequiredViewAsType(source, R.id.txserver2, "field 'mTvServer2'", TextView.class);
    target.mTvServer3 = finder.findRequiredViewAsType(source, R.id.txserver3, "field 'mTvServer3'", TextView.class);
    target.mIp = finder.findRequiredViewAsType(source, R.id.txip, "field 'mIp'", TextView.class);
    target.mTvDownLoad = finder.findRequiredViewAsType(source, R.id.txdownload, "field 'mTvDownLoad'", TextView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.txpb, "field 'mPb'", ProgressBar.class);
    target.mVersionTime = finder.findRequiredViewAsType(source, R.id.version_time, "field 'mVersionTime'", TextView.class);
    // Bound for its click only: the activity gets no field for it, and blankView is what unbind
    // uses to reach it.
    view = finder.findRequiredView(source, R.id.blank_view, "method 'onViewClicked'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvJump = null;
    target.mImgCover = null;
    target.mLyServer = null;
    target.mTvServer = null;
    target.mTvServer0 = null;
    target.mTvServer1 = null;
    target.mTvServer2 = null;
    target.mTvServer3 = null;
    target.mIp = null;
    target.mTvDownLoad = null;
    target.mPb = null;
    target.mVersionTime = null;

    // Removing the listener drops its captured reference to the activity.
    blankView.setOnClickListener(null);
    blankView = null;

    this.target = null;
  }
}

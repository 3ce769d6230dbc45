package app.base.lib.core.image.handle.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.base.common.core.util.DensityUtils;
import lib.common.base.core.media.picker.upload.UploadTask;

/**
 * One cell of ImagePickerView: the image, its upload progress, a retry for a failed upload and a
 * delete; or the add cell, which shows the image alone.
 */
public class ImageItemHolder {
    public View rootView;
    public final SimpleDraweeView imageView;
    public final TextView deleteView;
    public final TextView retryView;
    private final TextView progressView;
    /** The id of the image the cell shows now. */
    public String boundId;

    public ImageItemHolder(Context context) {
        int size = DensityUtils.dp2px(context, 72);
        FrameLayout frame = new FrameLayout(context);
        imageView = new SimpleDraweeView(context);
        frame.addView(imageView, new FrameLayout.LayoutParams(size, size));
        progressView = new TextView(context);
        frame.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setText("重试");
        frame.addView(retryView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        deleteView = new TextView(context);
        deleteView.setText("×");
        frame.addView(deleteView, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        rootView = frame;
    }

    /** UploadTask's states: waiting or uploading show the progress, failed offers a retry. */
    public void setState(int state) {
        deleteView.setVisibility(View.VISIBLE);
        boolean running = state == UploadTask.STATE_WAITING || state == UploadTask.STATE_UPLOADING;
        progressView.setVisibility(running ? View.VISIBLE : View.GONE);
        retryView.setVisibility(state == UploadTask.STATE_FAILED ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        progressView.setText(progress + "%");
    }

    public void showAddState() {
        deleteView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }
}

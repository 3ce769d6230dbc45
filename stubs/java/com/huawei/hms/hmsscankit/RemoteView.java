package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/*
 * Stand-in for the Huawei HMS Scan Kit's RemoteView (com.huawei.hms), which no registry here
 * serves. The camera is a device: each frame it sees is handed in through showFrame and, while
 * the view is started, decoded and reported to the result callback.
 */
public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private OnResultCallback callback;
    private boolean started;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox) {
        super(context);
        this.boundingBox = boundingBox;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        callback = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    /** The camera sees this picture; while started, what it reads goes to the callback. */
    public void showFrame(Bitmap frame) {
        if (started && callback != null) {
            callback.onResult(ScanUtil.decodeWithBitmap(getContext(),
                    frame, new HmsScanAnalyzerOptions.Creator().setPhotoMode(false).create()));
        }
    }
}

package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/*
 * Stand-in for BGA-QRCode (cn.bingoogolapple.qrcode), which no registry here serves. The camera is
 * a device: what it sees is handed in through showFrame (a picture) or onPreviewFrame (a preview
 * frame); while spotting, each frame is decoded by the subclass and the delegate gets the text.
 * Without the camera permission the camera does not open and the delegate is told so.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    /** Whether frames are decoded (the custom build clears it in camera mode). */
    public boolean mSpotAble;
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected Bitmap mFrame;
    private boolean cameraOpen;
    private boolean scanRectShown;
    private boolean flashlightOn;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setupReader();
    }

    public abstract void setupReader();

    public abstract ScanResult processData(byte[] data, int width, int height, boolean isRetry);

    public abstract ScanResult processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraOpen = false;
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOpen = false;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void showScanRect() {
        scanRectShown = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        scanRectShown = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** The camera sees this picture; while spotting it is decoded. */
    public void showFrame(Bitmap frame) {
        if (!cameraOpen) return;
        mFrame = frame;
        if (mSpotAble) deliver(processBitmapData(frame));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!cameraOpen || !mSpotAble) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        deliver(processData(data, size.width, size.height, false));
    }

    private void deliver(ScanResult result) {
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result == null ? null : result.result);
    }
}

package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

/*
 * Stand-in for BGA-QRCode's ZXingView in the customised build the app uses (a take-picture call
 * besides scanning), which no registry here serves. Frames are decoded with zxing; a picture taken
 * is the camera's current frame, written as a JPEG into the app's cache folder.
 */
public class ZXingView extends QRCodeView {
    private MultiFormatReader reader;
    private TakeCallBack takeCallBack;

    public interface TakeCallBack {
        /** A picture was written to path; true when no more pictures are wanted. */
        boolean onResult(String path);

        void onTake();
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupReader() {
        reader = new MultiFormatReader();
    }

    public void setTakeCallBack(TakeCallBack takeCallBack) {
        this.takeCallBack = takeCallBack;
    }

    /** Takes a picture of what the camera sees, if it is open. */
    public void takePicture() {
        if (!isCameraOpen() || mFrame == null || takeCallBack == null) return;
        takeCallBack.onTake();
        File file = new File(getContext().getCacheDir(), "camera_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mFrame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return;
        }
        if (takeCallBack.onResult(file.getPath())) stopCamera();
    }

    @Override
    public ScanResult processData(byte[] data, int width, int height, boolean isRetry) {
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    @Override
    public ScanResult processBitmapData(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    private ScanResult decode(LuminanceSource source) {
        try {
            return new ScanResult(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}

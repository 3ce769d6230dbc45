/*
 * Camera preview that saves frames as JPEG files. startScan arms the recognized flag, and while it
 * is set each preview frame is saved on a background AsyncTask. The saved path goes to
 * TakeCallBack.onResult, whose return value decides whether capture stays armed; with no callback,
 * the flag is cleared after one save.
 */
package com.briletec.invoice.ui.invoice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;

import app.util.AdLauncher;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZXingPreView extends QRCodeView {
	public boolean recognized = false;

	public static interface TakeCallBack {
		void onTake();
		boolean onResult(String file);
	}

	public TakeCallBack takeCallBack;

	public ZXingPreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZXingPreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override public void startCamera() {
		super.startCamera();
	}

	@Override public void setupReader() {

	}

	/**
	 * The output is h wide and w tall because of the rotation. With w=4 and h=2, the luma pixel at
	 * x=1, y=0 moves to index 1*2+2-0-1=3. JPEG quality is 80, and a write error returns null in
	 * place of a path.
	 */
	public String saveFrameAsJpeg(byte[] data, Camera camera) {
		String path = null;
		Camera.Size size = camera.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		byte[] nv21OfData = new byte[data.length];
		int y, x;
		int len = w * h;
		// rotate the NV21 frame 90° clockwise: luma plane first, then the interleaved chroma plane
		for (y = 0; y < h; y++) {
			for (x = 0; x < w; x++) {
				nv21OfData[x * h + h - y - 1] = data[x + y * w];
			}
		}
		for (y = 0; y < h / 2; y++) {
			for (x = 0; x < w; x += 2) {
				int outputX = x / 2;
				// Each V,U pair of a chroma row becomes a vertical pair in the rotated plane: with
				// w=4 and h=2 (len 8), the pair at x=2 lands at indices 10 and 11.
				nv21OfData[outputX * h + len + (h - y * 2 - 2)] = data[len + x + y * w];
				nv21OfData[outputX * h + len + (h - y * 2 - 1)] = data[len + x + 1 + y * w];
			}
		}

		YuvImage yuvImage = new YuvImage(nv21OfData,
				ImageFormat.NV21, size.height,size.width, null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(
				new Rect(0, 0, size.height,size.width), 80, baos);
		byte[] rawImage = baos.toByteArray();
		String dir = AdLauncher.getSaveDir();
		// The directory string is joined with no separator added, so it must end with one.
		path = dir + System.currentTimeMillis() + ".jpg";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			fos.write(rawImage);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			path = null;
		} catch (IOException e) {
			e.printStackTrace();
			path = null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return path;
	}

	public void startScan() {
		// Calls made while capture is already armed do nothing, so startSpot and showScanRect run
		// once per arming.
		if(recognized)
			return;
		recognized = true;
		startSpot();
		showScanRect();
	}

	@Override public void onPreviewFrame(byte[] data, Camera camera) {
		// The flag stays true while a save runs, so further frames can start more saves before the
		// first result arrives.
		if(!recognized)
			return;

		new AsyncTask() {
			@Override public Object doInBackground(Object[] objects) {
				return saveFrameAsJpeg((byte[]) objects[0], (Camera) objects[1]);
			}

			@Override public void onPostExecute(Object o) {
				super.onPostExecute(o);
				if(takeCallBack != null) {
					recognized = takeCallBack.onResult((String)o);
				}else {
					recognized = false;
				}
			}
		}.execute(data, camera);
	}

	public void setTakeCallBack(
			TakeCallBack takeCallBack) {
		this.takeCallBack = takeCallBack;
	}

	@Override public ScanResult processBitmapData(Bitmap bitmap) {
		return null;
	}

	@Override public ScanResult processData(byte[] data, int width, int height,
			boolean isRetry) {
		return null;
	}
}

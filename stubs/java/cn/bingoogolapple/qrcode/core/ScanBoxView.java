package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/*
 * Stand-in for BGA-QRCode (cn.bingoogolapple.qrcode), which no registry here serves: the scan box
 * drawn over the camera preview, a square in the middle of its QRCodeView.
 */
public class ScanBoxView extends View {
    private boolean onlyDecodeScanBoxArea;
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /** The bottom edge of the box, in pixels from the top of the preview. */
    public int getScanBottom() {
        return (getHeight() + Math.min(getWidth(), getHeight()) * 2 / 3) / 2;
    }

    public String getTipText() {
        return tipText;
    }
}

package cn.bingoogolapple.qrcode.core;

/*
 * Stand-in for BGA-QRCode (cn.bingoogolapple.qrcode), which no registry here serves: the text a
 * scan read.
 */
public class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}

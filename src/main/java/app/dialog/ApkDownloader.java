/*
 * Downloads an APK update through the download manager registered under "apk", shows a horizontal
 * progress dialog that the user cannot cancel, and hands the finished file to the installer. The
 * constructor registers this object as the listener and limits the manager to one download at a
 * time. startDownload creates the dialog and must run before any callback arrives, because both
 * callbacks use that dialog.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.briletec.model.AppConfigInfo;

import app.invoice.main.util.LoginUtils;
import core.config.AppConfigManager;
import lib.download.manager.DownloadListener;
import lib.download.manager.DownloadManager;
import lib.download.model.DownloadInfo;

/**
 * Desc：版本下载
 */

public class ApkDownloader implements DownloadListener {

    private ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance: set in startDownload and cleared only in the
     * pause, error and finish branches.
     */
    public static boolean downloading = false;
    private Context context;
    public DownloadManager downloadTask;
    /**
     * Read once in the constructor, so later config changes do not reach startDownload's URL or
     * MD5.
     */
    private AppConfigInfo configInfo;

    public ApkDownloader(Context context) {
        this.context = context;
        configInfo = AppConfigManager.getInstance().getConfig();
        downloadTask = DownloadManager.getInstance("apk");
        downloadTask.setListener(this);
        downloadTask.setMaxDownloadCount(1);
        // Matches the file name passed to download in startDownload.
        downloadTask.setFileName("huapiao.apk");
    }

    private void handleDownloadState(DownloadInfo task) {

        DownloadInfo.Status status = task.getStatus();
        // A null status is ignored, leaving the dialog open and the flag unchanged.
        if (status == null) {
            return;
        }
        switch (status) {
            case STATUS_DOWNLOAD_PRE:
                break;
            case STATUS_DOWNLOAD_PAUSE:
            case STATUS_DOWNLOAD_ERROR:
                progressDialog.dismiss();
                downloading = false;
                break;
            case STATUS_DOWNLOADING:
                break;
            // A paused or failed download dismisses the dialog and clears the flag. On finish the
            // dialog is dismissed and the flag cleared before installation starts.
            case STATUS_DOWNLOAD_FINISH:
                progressDialog.dismiss();
                downloading = false;
                LoginUtils.installApk(context, task);
                break;
        }
    }

    @Override
    public void onStatusChanged(DownloadInfo task) {
        handleDownloadState(task);
    }


    @Override
    public void onProgress(DownloadInfo task) {
        // The bar's maximum is 100, so the value is shown on a 0 to 100 scale.
        progressDialog.setProgress(task.getProgress());
    }


    public void startDownload() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        // The user cannot close the dialog. It is dismissed in the pause, error and finish branches.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setMax(100);
        progressDialog.show();
        downloading = true;
        downloadTask.download(configInfo.getDOWNLOAD_URL(), "huapiao.apk", false, configInfo.getMD5());
    }
}

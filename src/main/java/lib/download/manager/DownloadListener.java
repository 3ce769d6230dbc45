package lib.download.manager;

import lib.download.model.DownloadInfo;

/**
 * Hears a DownloadManager's downloads, on the main thread.
 */
public interface DownloadListener {

    void onStatusChanged(DownloadInfo task);

    void onProgress(DownloadInfo task);
}

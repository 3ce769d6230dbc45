package lib.download.model;

/**
 * One download of DownloadManager: where it comes from and goes to, how far it got and its state.
 */
public class DownloadInfo {

    public enum Status {
        STATUS_DOWNLOAD_PRE,
        STATUS_DOWNLOADING,
        STATUS_DOWNLOAD_PAUSE,
        STATUS_DOWNLOAD_FINISH,
        /** The transfer failed or the file did not match its MD5; the file is deleted. */
        STATUS_DOWNLOAD_ERROR
    }

    private final String url;
    private final String filePath;
    private final String md5;
    private volatile Status status = Status.STATUS_DOWNLOAD_PRE;
    private volatile int progress;

    public DownloadInfo(String url, String filePath, String md5) {
        this.url = url;
        this.filePath = filePath;
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Percent of the file received, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

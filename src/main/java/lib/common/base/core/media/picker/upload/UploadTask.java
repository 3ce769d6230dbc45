package lib.common.base.core.media.picker.upload;

import java.io.Serializable;

/**
 * One file to upload: where it is on the device, and once uploaded the URL the server gave it.
 */
public class UploadTask implements Serializable {
    public static final int STATE_WAITING = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    private static int lastId;

    public final String id = String.valueOf(++lastId);
    private String srcPath;
    private String uploadPath;
    private String url;
    private int state = STATE_WAITING;
    private int progress;
    private boolean deleteOnUploaded = true;

    public String getId() {
        return id;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    /** The file sent; the source file when none was set. */
    public String getUploadPath() {
        return uploadPath != null ? uploadPath : srcPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDeleteOnUploaded() {
        return deleteOnUploaded;
    }

    /** Whether the file sent is deleted once the upload succeeded (a copy made for it). */
    public void setDeleteOnUploaded(boolean deleteOnUploaded) {
        this.deleteOnUploaded = deleteOnUploaded;
    }
}

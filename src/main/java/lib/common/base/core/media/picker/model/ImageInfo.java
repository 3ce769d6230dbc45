package lib.common.base.core.media.picker.model;

import lib.common.base.core.media.picker.upload.UploadTask;

/**
 * An image picked for upload (or one already on the server, with its URL as source).
 */
public class ImageInfo extends UploadTask {
    /** What the upload is for ("editor" unless the picker view says otherwise). */
    private String uploadType;

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public boolean isUploadComplete() {
        return getState() == STATE_SUCCESS;
    }
}

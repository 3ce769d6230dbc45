package lib.common.base.core.media.picker.upload;

/**
 * Hears how the uploads of an UploadManager go; called on the main thread.
 */
public interface UploadListener {
    void onUploadStart(UploadTask task);

    void onUploadProgress(UploadTask task);

    void onUploadSuccess(UploadTask task);

    void onUploadFailed(UploadTask task);

    /** Override only what is needed. */
    class SimpleListener implements UploadListener {
        @Override
        public void onUploadStart(UploadTask task) {
        }

        @Override
        public void onUploadProgress(UploadTask task) {
        }

        @Override
        public void onUploadSuccess(UploadTask task) {
        }

        @Override
        public void onUploadFailed(UploadTask task) {
        }
    }
}

package lib.common.base.core.media.picker.upload;

import java.io.File;

import app.core.base.common.http.FileCallback;
import lib.common.business.app.api.UploadFileApi;

/**
 * Uploads the files of the tasks handed to it, each as soon as it is enqueued.
 */
public class UploadManager {
    private UploadFileApi api;
    private UploadListener listener = new UploadListener.SimpleListener();

    public UploadManager(UploadFileApi api) {
        this.api = api;
    }

    public void setApi(UploadFileApi api) {
        this.api = api;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void enqueue(final UploadTask task) {
        final File file = new File(task.getUploadPath());
        task.setState(UploadTask.STATE_UPLOADING);
        task.setProgress(0);
        listener.onUploadStart(task);
        api.upload(file, new FileCallback() {
            @Override
            public void onSuccess(String url) {
                task.setUrl(url);
                task.setState(UploadTask.STATE_SUCCESS);
                task.setProgress(100);
                if (task.isDeleteOnUploaded()) {
                    file.delete();
                }
                listener.onUploadProgress(task);
                listener.onUploadSuccess(task);
            }

            @Override
            public void onFailure(int code, String msg) {
                task.setState(UploadTask.STATE_FAILED);
                listener.onUploadFailed(task);
            }
        });
    }
}

package lib.common.base.core.media.picker.upload;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.core.base.common.http.FileCallback;
import lib.common.business.app.api.UploadFileApi;

/**
 * Uploads the files of the tasks handed to it, each as soon as it is enqueued.
 */
public class UploadManager {
    private UploadFileApi api;
    private UploadListener listener = new UploadListener.SimpleListener();
    /** The answer each task still waits for, by task id; a cancelled task's answer is dropped. */
    private final Map<String, FileCallback> awaited = new HashMap<>();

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
        FileCallback callback = new FileCallback() {
            @Override
            public void onSuccess(String url) {
                if (!awaited.remove(task.getId(), this)) {
                    return;
                }
                task.setUrl(url);
                task.setState(UploadTask.STATE_SUCCESS);
                task.setProgress(100);
                // only a copy made for the upload is deleted, never the source file itself
                if (task.isDeleteOnUploaded() && !file.getPath().equals(task.getSrcPath())) {
                    file.delete();
                }
                listener.onUploadProgress(task);
                listener.onUploadSuccess(task);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!awaited.remove(task.getId(), this)) {
                    return;
                }
                task.setState(UploadTask.STATE_FAILED);
                listener.onUploadFailed(task);
            }
        };
        awaited.put(task.getId(), callback);
        api.upload(file, callback);
    }

    /** Uploads the task again; an answer still awaited for it is dropped. */
    public void retry(UploadTask task) {
        enqueue(task);
    }

    public void cancel(String id) {
        awaited.remove(id);
    }

    public void cancelAll() {
        awaited.clear();
    }
}

package app.base.lib.core.image.handle;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import common.image.ImageUploadHelper;
import lib.common.base.core.media.picker.model.ImageInfo;
import lib.common.business.app.api.UploadFileApi;

/**
 * The pick-and-upload helper of ImagePickerView: ImageUploadHelper's picker and uploader, with a
 * callback that also hears the picked images before each is uploaded.
 */
public class ImageHandler extends ImageUploadHelper {
    /** Kept for the view; nothing here crops. */
    public int cropRequestCode;
    private Callback callback;

    public interface Callback {
        void onBeforeUpload(boolean success, ImageInfo imageInfo);

        void onImagesSelected(boolean success, List<ImageInfo> imageInfos);

        void onUploadResult(boolean success, ImageInfo imageInfo);

        void onUploadProgress(String id, int progress);
    }

    public ImageHandler(Activity activity, UploadFileApi api) {
        super(activity, api);
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
        setOnUploadListener(new OnUploadListener() {
            @Override
            public void onAllFinished(boolean success, List<ImageInfo> images) {
            }

            @Override
            public void onFinished(boolean success, ImageInfo image) {
                callback.onUploadResult(success, image);
            }

            @Override
            public void onStateChanged(boolean success, ImageInfo image) {
            }

            @Override
            public void onProgress(String id, int progress) {
                callback.onUploadProgress(id, progress);
            }
        });
    }

    public void setImageRequestCode(int requestCode) {
        picker.requestCode = requestCode;
    }

    /** Hands the picked images to the callback, then uploads them. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != picker.requestCode) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        }
        List<ImageInfo> picked = picker.read(data);
        callback.onImagesSelected(true, picked);
        for (ImageInfo image : picked) {
            // the view keeps showing the picked copy after it is uploaded
            image.setDeleteOnUploaded(false);
            callback.onBeforeUpload(true, image);
        }
        upload(picked);
        return true;
    }
}

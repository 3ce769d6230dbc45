package app.base.lib.core.image.handle.view;

import java.util.List;

import lib.common.base.core.media.picker.model.ImageInfo;

/**
 * Hears the images of an ImagePickerView: added, uploaded or not, removed, retried, tapped. Override
 * only what is needed.
 */
public interface ImagePickViewListener {
    default void onImagesAdded(List<ImageInfo> added) {
    }

    default void onUploadSuccess(ImageInfo image) {
    }

    /** Every image of the view is uploaded (also when none is left). */
    default void onAllUploaded(List<ImageInfo> images) {
    }

    default void onUploadFailed(ImageInfo image) {
    }

    default void onImageRemoved(List<ImageInfo> images) {
    }

    default void onRetryUpload(ImageInfo image) {
    }

    /** True keeps the add cell from opening the album. */
    default boolean interceptAddClick() {
        return false;
    }

    default void onImageClick(List<ImageInfo> images, int position) {
    }
}

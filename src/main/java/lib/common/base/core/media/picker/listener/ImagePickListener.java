package lib.common.base.core.media.picker.listener;

import java.util.List;

import lib.common.base.core.media.picker.model.ImageInfo;

/**
 * Hears the images of an ImagePickerRecyclerView: picked, deleted, or changed by an upload.
 */
public interface ImagePickListener {
    void onPicked(List<ImageInfo> data);

    void onDeleted(List<ImageInfo> data);

    void onChanged(List<ImageInfo> changed);
}

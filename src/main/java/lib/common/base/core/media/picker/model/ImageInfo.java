package lib.common.base.core.media.picker.model;

import lib.common.base.core.media.picker.upload.UploadTask;

/**
 * An image picked for upload (or one already on the server, with its URL as source).
 */
public class ImageInfo extends UploadTask {
}

/*
 * Lets an activity pick images, copy each one into its cache folder as an ImageInfo, and upload
 * the copies through an UploadManager, reporting to one OnUploadListener. The inner Picker starts
 * the album or camera with its own request code. onActivityResult checks that code, appends the
 * copies to images, and then either reports them done at once or passes them to upload. upload
 * records each selection as a batch; when no image of a batch is still uploading, the batch is
 * reported to onAllFinished along with whether every image succeeded.
 */
package common.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.common.base.core.media.picker.model.ImageInfo;
import lib.common.base.core.media.picker.upload.UploadListener;
import lib.common.base.core.media.picker.upload.UploadManager;
import lib.common.base.core.media.picker.upload.UploadTask;
import lib.common.business.app.api.UploadFileApi;

/**
 * Picks images from the album (a copy of each is kept in the cache folder) and, with autoUpload,
 * uploads them; the listener hears each image and then the whole selection.
 */
public class ImageUploadHelper {
    /**
     * This counter is shared by all helpers, so each Picker takes the next code: the first gets
     * 0x4101, the next 0x4102.
     */
    private static int lastRequestCode = 0x4100;

    public final Picker picker = new Picker();
    public boolean autoUpload = true;
    private final Activity activity;
    public final UploadManager uploader;
    private List<ImageInfo> images = new ArrayList<>();
    /**
     * Holds the selections passed to upload that have not yet been reported whole; finished
     * removes each one once none of its images is uploading.
     */
    private final List<List<ImageInfo>> batches = new ArrayList<>();
    private OnUploadListener listener;

    public interface OnUploadListener {
        /** Every image of a selection is done; success is false when one failed. */
        void onAllFinished(boolean success, List<ImageInfo> images);

        void onFinished(boolean success, ImageInfo image);

        void onStateChanged(boolean success, ImageInfo image);

        void onProgress(String id, int progress);
    }

    public ImageUploadHelper(Activity activity, UploadFileApi api) {
        this.activity = activity;
        this.uploader = new UploadManager(api);
    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.listener = listener;
    }

    public void setUploadFileApi(UploadFileApi api) {
        uploader.setApi(api);
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    /** The images picked so far; null forgets them. */
    public void setImages(List<ImageInfo> images) {
        this.images = images != null ? images : new ArrayList<>();
    }

    /** Handles the album's answer; false for another request. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != picker.requestCode) {
            return false;
        }
        // The request was ours but was cancelled or brought nothing back; returning true still
        // tells the caller it is handled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        }
        final List<ImageInfo> picked = picker.read(data);
        images.addAll(picked);
        // Every picked image is reported as a successful state change before any upload starts.
        for (ImageInfo image : picked) {
            notifyState(true, image);
        }
        // Without autoUpload the local copies count as done: each image and then the whole
        // selection are reported as successes, and nothing is uploaded.
        if (!autoUpload) {
            for (ImageInfo image : picked) {
                if (listener != null) listener.onFinished(true, image);
            }
            if (listener != null) listener.onAllFinished(true, picked);
            return true;
        }
        upload(picked);
        return true;
    }

    /** Uploads the images; the listener hears each and then all of them. */
    public void upload(final List<ImageInfo> batch) {
        batches.add(batch);
        // Each call replaces the manager's single listener, but finished scans every recorded
        // batch, so batches from earlier calls are still reported.
        uploader.setListener(new UploadListener.SimpleListener() {
            @Override
            public void onUploadProgress(UploadTask task) {
                if (listener != null) listener.onProgress(task.getId(), task.getProgress());
            }

            @Override
            public void onUploadSuccess(UploadTask task) {
                finished(true, (ImageInfo) task);
            }

            @Override
            public void onUploadFailed(UploadTask task) {
                finished(false, (ImageInfo) task);
            }

            private void finished(boolean success, ImageInfo image) {
                notifyState(success, image);
                // With no listener nothing is reported, and batches are left in place.
                if (listener == null) return;
                listener.onFinished(success, image);
                // Finished batches are collected first and reported after the loop, so listener
                // calls do not run while batches is being iterated.
                List<List<ImageInfo>> done = new ArrayList<>();
                for (Iterator<List<ImageInfo>> it = batches.iterator(); it.hasNext(); ) {
                    List<ImageInfo> pending = it.next();
                    if (!pending.contains(image)) continue;
                    boolean uploading = false;
                    for (ImageInfo one : pending) {
                        uploading |= one.getState() == UploadTask.STATE_UPLOADING;
                    }
                    // A batch that is still uploading waits, and the last of its images to end
                    // will report it. For example, with images A and B, A finishing while B
                    // uploads keeps the batch; B finishing then reports it once.
                    if (uploading) continue;
                    it.remove();
                    done.add(pending);
                }
                for (List<ImageInfo> pending : done) {
                    boolean allOk = true;
                    for (ImageInfo one : pending) {
                        allOk &= one.getState() == UploadTask.STATE_SUCCESS;
                    }
                    listener.onAllFinished(allOk, pending);
                }
            }
        });
        for (ImageInfo image : batch) {
            uploader.enqueue(image);
        }
    }

    private void notifyState(boolean success, ImageInfo image) {
        if (listener != null) listener.onStateChanged(success, image);
    }

    /** Opens the album and reads what was picked there. */
    public class Picker {
        public int requestCode = ++lastRequestCode;
        private int maxCount = 9;
        private boolean singleMode;

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
        }

        /** The camera answers with its picture as the result's "data" bitmap. */
        public void openCamera(Activity activity) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        }

        public void openAlbum() {
            // Multiple selection is asked for only outside single mode and when more than one
            // image is allowed; the intent cannot carry maxCount, so read applies the limit.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleMode && maxCount > 1);
            activity.startActivityForResult(intent, requestCode);
        }

        /** Copies at most maxCount (one in single mode) of the picked images, or the camera's picture, into the cache folder. */
        public List<ImageInfo> read(Intent data) {
            // A multi-pick answer arrives as ClipData, and a single pick as the intent's data Uri.
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int limit = singleMode ? 1 : maxCount;
            List<ImageInfo> picked = new ArrayList<>();
            Object shot = data.getExtras() != null ? data.getExtras().get("data") : null;
            // The camera's picture is used only when no Uri came back; it is saved as a JPEG at
            // quality 90, and a failed write adds nothing.
            if (uris.isEmpty() && shot instanceof Bitmap) {
                File copy = new File(activity.getCacheDir(), "shot_" + System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(copy)) {
                    ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    ImageInfo image = new ImageInfo();
                    image.setSrcPath(copy.getPath());
                    picked.add(image);
                } catch (IOException ignored) {
                }
            }
            // Images past the limit are dropped. For example, five picks with maxCount 3 copy only
            // the first three, and single mode copies only the first.
            for (Uri uri : uris.subList(0, Math.min(limit, uris.size()))) {
                File copy = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (IOException | RuntimeException e) {
                    // An image whose stream fails to open or read is skipped, so the result can be
                    // shorter than the selection.
                    continue;
                }
                ImageInfo image = new ImageInfo();
                image.setSrcPath(copy.getPath());
                picked.add(image);
            }
            return picked;
        }
    }
}

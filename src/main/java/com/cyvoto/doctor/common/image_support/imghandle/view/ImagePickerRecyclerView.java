package com.cyvoto.doctor.common.image_support.imghandle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.common.core.util.DensityUtils;
import common.image.ImageUploadHelper;
import lib.common.base.core.media.picker.listener.ImagePickListener;
import lib.common.base.core.media.picker.model.ImageInfo;
import lib.common.base.core.media.picker.upload.UploadTask;
import lib.common.business.app.api.UploadFileApi;

/**
 * A grid of attached images: an add cell picks images from the album and uploads them, a tap on
 * an image shows it large, the × of an image removes it. Its context must be an Activity, which
 * hands its results on through onActivityResult.
 */
public class ImagePickerRecyclerView extends RecyclerView {
    private final ImageUploadHelper helper;
    private final List<ImageInfo> images = new ArrayList<>();
    private int maxCount = 9;
    private boolean readOnly;
    private int canDeleteFirstAttachment;
    private ImagePickListener listener;

    public ImagePickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ImageUploadHelper((Activity) context, new UploadFileApi());
        helper.setImages(images);
        helper.setOnUploadListener(new ImageUploadHelper.OnUploadListener() {
            @Override
            public void onAllFinished(boolean success, List<ImageInfo> batch) {
                if (listener != null) listener.onChanged(batch);
            }

            @Override
            public void onFinished(boolean success, ImageInfo image) {
            }

            @Override
            public void onStateChanged(boolean success, ImageInfo image) {
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onProgress(String id, int progress) {
            }
        });
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Cell(parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((Cell) holder).bind(position);
            }

            @Override
            public int getItemCount() {
                return images.size() + (readOnly || images.size() >= maxCount ? 0 : 1);
            }
        });
    }

    /** The album request code; the crop code is not used (no cropping here). */
    public void setRequestCode(int pickRequestCode, int cropRequestCode) {
        helper.picker.requestCode = pickRequestCode;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        getAdapter().notifyDataSetChanged();
    }

    public void setUploadFileApi(UploadFileApi api) {
        helper.setUploadFileApi(api);
    }

    public void setImagePickViewListener(ImagePickListener listener) {
        this.listener = listener;
    }

    /** 1 or more: the first image can't be removed. */
    public void setCanDeleteFirstAttachment(int canDeleteFirstAttachment) {
        this.canDeleteFirstAttachment = canDeleteFirstAttachment;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        getAdapter().notifyDataSetChanged();
    }

    public void setPreviewMode(boolean previewMode) {
        setReadOnly(previewMode);
    }

    /** Shows these images (already uploaded ones carry their URL). */
    @SuppressWarnings("unchecked")
    public void setListImage(List list) {
        images.clear();
        images.addAll((List<ImageInfo>) list);
        getAdapter().notifyDataSetChanged();
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public boolean isUploadFinished() {
        for (ImageInfo image : images) {
            if (image.getState() != UploadTask.STATE_SUCCESS) return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int before = images.size();
        if (helper.onActivityResult(requestCode, resultCode, data) && images.size() > before && listener != null) {
            listener.onPicked(new ArrayList<>(images.subList(before, images.size())));
        }
    }

    public void release() {
        listener = null;
        images.clear();
    }

    private class Cell extends ViewHolder {
        final SimpleDraweeView image;
        final TextView delete;

        Cell(Context context) {
            super(new FrameLayout(context));
            int size = DensityUtils.dp2px(context, 72);
            FrameLayout frame = (FrameLayout) itemView;
            frame.setLayoutParams(new LayoutParams(size, size));
            image = new SimpleDraweeView(context);
            frame.addView(image, new FrameLayout.LayoutParams(size, size));
            delete = new TextView(context);
            delete.setText("×");
            frame.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        }

        void bind(final int position) {
            if (position >= images.size()) {
                image.setImageURI((String) null);
                image.setContentDescription("+");
                delete.setVisibility(GONE);
                itemView.setOnClickListener(v -> {
                    helper.picker.setMaxCount(maxCount - images.size());
                    helper.picker.openAlbum();
                });
                return;
            }
            final ImageInfo info = images.get(position);
            String src = info.getSrcPath() != null ? info.getSrcPath() : info.getUrl();
            image.setImageURI(src != null && !src.startsWith("http") ? Uri.fromFile(new File(src)) : Uri.parse(String.valueOf(src)));
            image.setContentDescription(info.getState() == UploadTask.STATE_FAILED ? "!" : null);
            boolean locked = readOnly || (position == 0 && canDeleteFirstAttachment >= 1);
            delete.setVisibility(locked ? GONE : VISIBLE);
            delete.setOnClickListener(v -> {
                images.remove(info);
                getAdapter().notifyDataSetChanged();
                if (listener != null) listener.onDeleted(images);
            });
            itemView.setOnClickListener(v -> {
                List<String> shown = new ArrayList<>();
                for (ImageInfo one : images) shown.add(one.getUrl() != null ? one.getUrl() : one.getSrcPath());
                ViewPagerActivity.start(getContext(), shown, position);
            });
        }
    }
}

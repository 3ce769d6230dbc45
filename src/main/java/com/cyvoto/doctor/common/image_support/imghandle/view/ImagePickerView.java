/*
 * Shows picked images and files as grid tiles followed by an add tile, runs picking and uploading
 * through an ImageHandler, and reports changes to an ImagePickViewListener. init builds the
 * handler from the Context, cast to Activity, and registers a callback. On selection, that
 * callback appends to imageInfos and rebinds the adapter. Upload progress and results go to the
 * tile holder found in loadersById by image id. The adapter's getView fills that map through
 * putLoader, so a tile only gets progress after it has been bound. The host must forward
 * onActivityResult for picker results to arrive.
 */
package com.cyvoto.doctor.common.image_support.imghandle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.file.FileDisplayActivity;
import com.cyvoto.doctor.common.image_support.ViewPagerActivity;

import app.base.lib.core.image.handle.ImageHandler;
import app.base.lib.core.image.handle.view.ImageItemHolder;
import app.base.lib.core.image.handle.view.ImagePickViewListener;
import app.common.base.core.util.ToastUtils;
import lib.common.base.core.media.picker.model.ImageInfo;
import lib.common.business.app.api.UploadFileApi;
import shared.common.core.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerView
		extends GridView {
	private ImageItemHolder[] loaders;
	private ImagePickerAdapter adapter = new ImagePickerAdapter();
	/**
	 * Stamped onto each ImageInfo just before its upload starts; while it is null, "editor" is
	 * used instead.
	 */
	public String uploadType;

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public List<ImageInfo> getImages() {
		return imageInfos;
	}

	/**
	 * Every setItems call shown passes this same list, so adapter.items and getImageInfos() stay
	 * one object and adapter.items.size() is the image count.
	 */
	private List<ImageInfo> imageInfos = new ArrayList<>();
	private ImageHandler imageHandler;
	/**
	 * Caps the tile count including the add tile: with 9 and 9 images there are 9 tiles and no add
	 * tile.
	 */
	private int maxCount = 9;
	private boolean disabled;
	private Context context;

	public ImageHandler getImageHandler() {
		return this.imageHandler;
	}

	public void init(Context context) {
		this.context = context;
		// Throws ClassCastException unless the view is inflated with an Activity context; init
		// runs from each constructor, so the handler always exists.
		imageHandler = new ImageHandler((android.app.Activity) context, null);
		imageHandler.picker.setMaxCount(maxCount);
		loaders = new ImageItemHolder[maxCount];
		imageHandler.setCallback(new ImageHandler.Callback() {


			@Override
			public void onBeforeUpload(boolean success, ImageInfo imageInfo) {
				if (uploadType == null) {
					imageInfo.setUploadType("editor");
				} else {
					imageInfo.setUploadType(uploadType);
				}
			}

			@Override
			public void onImagesSelected(boolean success, List<ImageInfo> imageInfos) {
				// Appends to the shared list in place; setItems then triggers notifyDataSetChanged
				// so the new tiles are bound and registered in loadersById.
				getImageInfos().addAll(imageInfos);
				adapter.setItems(getImageInfos());
				if (listener != null) {
					listener.onImagesAdded(imageInfos);
				}
			}

			@Override
			public void onUploadResult(boolean success, ImageInfo imageInfo) {
				// If no holder is mapped to this id, the result is dropped: neither the tile nor
				// the listener hears about it.
				ImageItemHolder loader = loadersById.get(imageInfo.id);
				if (loader != null) {
					if (success) {
						loader.setState(2);
						if (listener != null) {
							listener.onUploadSuccess(imageInfo);
							// Checked only after a success and only when a listener is set, so
							// completion is reported at most once per finishing upload.
							if (allUploaded()) {
								listener.onAllUploaded(getImageInfos());
							}
						}
					} else {
						loader.setState(3);
						if (listener != null) {
							listener.onUploadFailed(imageInfo);
						}

					}
					adapter.setItems(getImageInfos());
				}
			}

			@Override
			public void onUploadProgress(String id, int progress) {
				ImageItemHolder loader = loadersById.get(id);
				if (loader != null) {
					loader.setProgress(progress);
				}
			}


		});
		setAdapter(adapter);
	}

	/**
	 * Scans the whole list without stopping early; an empty list counts as all uploaded.
	 */
	public boolean allUploaded() {
		boolean allUploaded = true;
		for (ImageInfo imageInfo : getImageInfos()) {
			if (!imageInfo.isUploadComplete()) {
				allUploaded = false;
			}

		}
		return allUploaded;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (imageHandler != null)
			imageHandler.onActivityResult(requestCode, resultCode, data);
	}


	public ImagePickerView(Context context) {
		super(context);
		init(context);
	}

	public ImagePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {         //监听高度重新设置高度，更改为Android支持的最大的Integer值，手动解决ScrollView中嵌套GridView只能显示一行的问题
		// AT_MOST with a huge size lets the grid take its full content height; the shift keeps the
		// value within MeasureSpec's size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public class ImagePickerAdapter
			extends BaseAdapter {

		public List<ImageInfo> items = new ArrayList<ImageInfo>();

		public void setItems(List<ImageInfo> items) {
			this.items = items;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// One extra slot for the add tile until maxCount is reached, e.g. max 9 with 4 images
			// gives 5 tiles.
			int returnCount = Math.min(maxCount, items.size() + 1);
			// When disabled, only image tiles are shown, so nothing can be added.
			if (disabled) {
				returnCount = items.size();
			}
			return returnCount;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The add position always gets a fresh holder, so it never keeps image state from a
			// recycled view. The root view is kept as the tag owner and cleared from the holder.
			if (convertView == null || position == items.size()) {
				ImageItemHolder item = new ImageItemHolder(context);
				Object tag = item.rootView;
				item.rootView.setTag(item);
				item.rootView = null;
				convertView = (View) tag;
			}
			final ImageItemHolder holder = (ImageItemHolder) convertView.getTag();


			// Listeners are reattached on every bind so they capture the current position.
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The guard skips the add tile, whose position equals the list size.
					if (position < getImageInfos().size()) {
						ImageInfo data = getImageInfos().remove(position);
						// Cancels any running upload and drops the id mapping so later callbacks
						// for it are ignored. Removing the last unfinished image can trigger
						// onAllUploaded, even with an empty list.
						imageHandler.uploader.cancel(data.id);
						loadersById.remove(data.id);
						adapter.setItems(getImageInfos());
						if (listener != null) {
							listener.onImageRemoved(getImageInfos());
							if (allUploaded()) {
								listener.onAllUploaded(getImageInfos());
							}
						}
					}
				}
			});
			holder.retryView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retries only real images; the tile is reset at once rather than waiting for
					// the first progress callback.
					if (getImageInfos().size() > position) {

						ImageInfo data = getImageInfos().get(position);
						imageHandler.uploader.retry(data);
						holder.setState(0);
						if (listener != null) {
							listener.onRetryUpload(data);
						}
					}
				}
			});

			if (position == items.size()) {
				holder.imageView.setImageURI("res://app.example/" + R.mipmap.icon_tianjiatupian);

				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean doa = true;
						if (listener != null) {
							doa = !listener.interceptAddClick();
						}
						if (doa) {
							openPicker();
						}
					}
				});
				holder.showAddState();
			} else {
				ImageInfo data = items.get(position);
				// Registers this holder for the image's id so upload callbacks reach the tile now
				// showing it.
				putLoader(data, holder);

				if (!TextUtils.isEmpty(data.getSrcPath()) && data.getSrcPath().toLowerCase().endsWith(".pdf")) {
					ImageLoader.load("res://" + context.getPackageName() + "/" + R.mipmap.file_pdf, holder.imageView);
				} else if (!TextUtils.isEmpty(data.getSrcPath()) && (data.getSrcPath().toLowerCase().endsWith(".jpg") || data.getSrcPath().toLowerCase().endsWith(".png") || data.getSrcPath().toLowerCase().endsWith(".jpeg"))) {
					if (data.getSrcPath().startsWith("http")) {
						ImageLoader.load(data.getSrcPath(), holder.imageView);
					} else {
						ImageLoader.load("file://" + data.getSrcPath(), holder.imageView);
					}
				} else {
					ImageLoader.load("res://" + context.getPackageName() + "/" + R.mipmap.type_doc, holder.imageView);
				}
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onImageClick(getImageInfos(), position);
						}
					}
				});
				holder.setProgress(data.getProgress());
				holder.setState(data.getState());
				if (disabled) {
					holder.deleteView.setVisibility(View.GONE);
				}

				// Opens pdfs in FileDisplayActivity and images in a pager; other types only show a
				// toast.
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ImageInfo data = items.get(position);
						if (data.getSrcPath() != null && data.getSrcPath().toLowerCase().endsWith(".pdf")) {
							FileDisplayActivity.start(context, data.getSrcPath());
						} else {
							if (!TextUtils.isEmpty(data.getSrcPath()) && (data.getSrcPath().toLowerCase().endsWith(".jpg") || data.getSrcPath().toLowerCase().endsWith(".png") || data.getSrcPath().toLowerCase().endsWith(".jpeg"))) {

								List<String> imageUrls = new ArrayList<>();
								int nPosition = position; // 获得所要显示图片的位置
								int count = 0;
								int hasPos = -1;
								// The pager gets only image entries, so the index is remapped:
								// items [a.pdf, b.jpg, c.png], tapping c.png gives [b.jpg, c.png]
								// and index 1. With duplicate paths the last match wins.
								for (ImageInfo imageInfo : items) {
									if (!TextUtils.isEmpty(imageInfo.getSrcPath()) && (imageInfo.getSrcPath().toLowerCase().endsWith(".jpg") || imageInfo.getSrcPath().toLowerCase().endsWith(".png") || imageInfo.getSrcPath().toLowerCase().endsWith(".jpeg"))) {
										imageUrls.add(imageInfo.getSrcPath());
										if (data.getSrcPath().equals(imageInfo.getSrcPath())) {
											hasPos = count;
										}
										count++;
									}
								}
								if (!imageUrls.isEmpty()) {
									if (hasPos != -1) {
										nPosition = hasPos;
									}
									ViewPagerActivity.start(context, imageUrls, nPosition);
								}
							} else {
								ToastUtils.show("文件仅支持web端查阅");
							}
						}
					}
				});

			}

			return convertView;
		}
	}

	public void launchPicker() {
		// Limits the picker to the free slots, e.g. max 9 with 4 images allows 5.
		imageHandler.picker.setMaxCount(maxCount - adapter.items.size());
		imageHandler.picker.openAlbum();
	}

	public void launchPickerCapped() {
		int tmp = maxCount - adapter.items.size();
		// Like launchPicker but never allows more than 9 per pick, even when maxCount is larger.
		final int count = tmp > 9 ? 9 : tmp;
		imageHandler.picker.setMaxCount(count);
		imageHandler.picker.openAlbum();
	}

	public void startCamera(Activity activity) {
		imageHandler.picker.openCamera(activity);

	}

	public void openPicker() {
		imageHandler.picker.setMaxCount(maxCount - adapter.items.size());
		imageHandler.picker.openAlbum();
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	private Map<String, ImageItemHolder> loadersById = new HashMap<>();

	private void putLoader(ImageInfo data, ImageItemHolder loader) {
		String id = data.getId();
		// The old id is unmapped only if it still points at this holder, so a holder since bound
		// to that id keeps its entry.
		if (loader.boundId != null) {
			if (loadersById.get(loader.boundId) == loader) {
				loadersById.remove(loader.boundId);
			}
		}
		loadersById.put(id, loader);
		loader.boundId = id;
	}

	public void cancelUpload() {
		if (imageHandler != null) {
			if (imageHandler.uploader != null) {
				imageHandler.uploader.cancelAll();
			}
		}
	}


	public void setRequestCodes(int imageRequestId, int cropRequestId) {
		if (imageHandler != null) {
			// Passing -1 leaves that request code unchanged.
			if (imageRequestId != -1) {
				imageHandler.setImageRequestCode(imageRequestId);
			}
			if (cropRequestId != -1) {
				imageHandler.cropRequestCode = cropRequestId;
			}
		}
	}

	public ImagePickViewListener listener;

	public void setImagePickViewListener(ImagePickViewListener listener) {
		this.listener = listener;
	}

	public void setListImage(List<ImageInfo> list) {
		// Copies into the existing list instead of replacing it, keeping the reference shared with
		// the adapter and getImageInfos() intact.
		imageInfos.clear();
		imageInfos.addAll(list);
		adapter.setItems(imageInfos);
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		// Sets the picker limit to the full maximum; the launch methods later reduce it to the
		// free slots.
		imageHandler.picker.setMaxCount(maxCount);
	}

	public void setUploadFileApi(UploadFileApi uploadFileApi) {
		if (imageHandler != null) {
			imageHandler.setUploadFileApi(uploadFileApi);
		}
	}

}

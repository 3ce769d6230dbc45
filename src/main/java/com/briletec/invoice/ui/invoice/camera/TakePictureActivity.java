/*
 * Runs an invoice capture screen with two modes picked by mType. In camera mode ZXingView takes
 * one photo, or up to nine in serial mode, or the album supplies them, and the paths go with the
 * launch form data to the OCR result list. In scan mode RemoteView, or one album image, is decoded
 * into a comma-separated string that is checked and sent to InvoiceApi. updateMode and the
 * lifecycle callbacks keep only the active mode's camera running. Scanning stops on each result
 * and restarts whenever a value is rejected or a request fails; a found invoice opens the edit
 * screen and finishes this one.
 */
package com.briletec.invoice.ui.invoice.camera;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.viewloader.BNCountView;
import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputErrorActivity;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.invoice.InvoiceInfo;

import common.image.ImageUploadHelper;
import lib.common.base.core.media.picker.model.ImageInfo;
import app.core.base.common.http.ApiCallback;
import app.base.common.core.util.DensityUtils;
import app.common.base.core.util.ToastUtils;
import app.common.base.core.util.ViewUtils;
import app.net.api.InvoiceApi;
import lib.common.business.app.api.UploadFileApi;
import app.invoice.main.stat.ActionType;
import app.dialog.DialogFactory;
import app.invoice.dialog.InvoiceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;


/**
 * Also serves as the ZXingView delegate, so camera-open errors and decoded results from that view
 * come back through the overrides below.
 */
public class TakePictureActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Values stored in mType; parts of the class compare against the literals 1 and 0 instead of
     * these names.
     */
    public static final int MODE_SCAN = 1;
    public static final int MODE_CAMERA = 0;
    public static final int MODE_OTHER = 3;
    private static String KEY_FORM_DATA = "FormData";
    private static String KEY_TYPE_CAMERA = "TYPECAMERA";

    @BindView(R.id.count_view)
    public BNCountView countView;
    @BindView(R.id.scan_ly_pic_content)
    public RelativeLayout mLyPicCottent;
    @BindView(R.id.ly_scan_code)
    public FrameLayout mLyScanCode;
    @BindView(R.id.small_ly)
    public View mLySmall;
    @BindView(R.id.ly_take_pic)
    public LinearLayout mLyTakePic;
    @BindView(R.id.take_pic_tv_photo)
    public TextView mTVPicTvPhoto;
    @BindView(R.id.scan_tv_camera)
    public TextView mTvCamera;
    @BindView(R.id.take_pic_tv_ok)
    public View mTvOK;
    @BindView(R.id.tv_open_flashlight)
    public TextView mTvOpen;
    @BindView(R.id.tv_open_flashlight2)
    public TextView mTvOpenLight;
    @BindView(R.id.scan_tv_scan)
    public TextView mTvScan;
    @BindView(R.id.take_pic_tv_serial)
    public TextView mTvSerial;
    @BindView(R.id.take_pic_tv_single)
    public TextView mTvSingle;
    @BindView(R.id.title_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.back)
    public TextView mTvback;
    @BindView(R.id.small_img_view)
    public SimpleDraweeView smallImgView;

    private ZXingView mZXingView;
    private InvoiceApi mInvoiceApi;
    private ImageUploadHelper mImageHelper;

    /**
     * True means each capture goes straight to OCR; false (serial) collects captures into
     * photoPaths and shows a thumbnail until OK is pressed.
     */
    public boolean singleMode = true;
    /**
     * Local image paths gathered in camera mode, in capture order; the take button refuses a new
     * shot once it holds 9.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Current mode, read from the launch extra (default 0) and changed by the mode buttons; it
     * decides which scanner the lifecycle methods drive.
     */
    private int mType = 0;
    public InvoiceApi invoiceApi = new InvoiceApi();
    private Bundle mSavedInstanceState;
    private int mScreenWidth;
    private int mScreenHeight;
    private RemoteView mRemoteView;
    /**
     * Form data from the launch intent, possibly null, forwarded unchanged to the OCR result list.
     */
    private ArrayList<FormDataJsonBean> formDataList;

    /**
     * Set while a scanCodeInvoice request is in flight so repeated scan results cannot start a
     * second request; cleared in both callbacks.
     */
    private boolean mRequesting = false;
    /**
     * Tracks the torch state; in scan mode the same switchLight call both turns it on and off, so
     * this flag is the only record of which it is.
     */
    private boolean mLightOn = false;
    private static final String TAG = "TakePictureActivity";
    private static final int REQUEST_PERMISSION = 110;
    private static final int REQUEST_CODE = 100;
    /**
     * Side of the RemoteView scan box before scaling by screen density.
     */
    private final int mScanFrameSize = 480;

    /**
     * Starts the screen without form data.
     */
    public static void launch(Context context, int i) {
        launch(context, i, null);
    }

    /** form: the attribution form filled in before, sent along with each photo recognised. */
    public static void launch(Context context, int i, ArrayList<FormDataJsonBean> form) {
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP removes activities stacked
        // above an existing instance.
        Intent intent = new Intent(context, TakePictureActivity.class);
        intent.putExtra(KEY_TYPE_CAMERA, i);
        intent.putExtra(KEY_FORM_DATA, form);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Called after each serial capture: shows the OK button and the newest photo, sets the counter
     * to the number of photos, then pulses the thumbnail by shrinking to 0.9 for 150 ms and
     * scaling back.
     */
    public void updateThumbnail() {
        mTvOK.setVisibility(View.VISIBLE);
        mLySmall.setVisibility(View.VISIBLE);
        smallImgView.setImageURI(Uri.fromFile(new File(photoPaths.get(photoPaths.size() - 1))));
        countView.setText("" + photoPaths.size());
        smallImgView.animate()
                .setDuration(150)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        smallImgView.animate()
                                .setDuration(150)
                                .scaleX(1f)
                                .scaleY(1f);
                    }
                });
    }

    /**
     * Stops the ZXing camera and spot detection before leaving, then hands every collected path
     * and the form data to the OCR list and closes this screen.
     */
    public void showOcrResults() {
        mZXingView.stopCamera();
        mZXingView.stopSpotAndHiddenRect();
        OcrResultListActivity.start(this, null, photoPaths, formDataList);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_take_pic);
        // Kept for initView, which passes it to RemoteView.onCreate.
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void initView() {
        // Mode defaults to camera (0) when the extra is missing.
        mType = getIntent().getIntExtra(KEY_TYPE_CAMERA, 0);
        formDataList = (ArrayList<FormDataJsonBean>) getIntent().getSerializableExtra(KEY_FORM_DATA);
        showTitleBar();
        setTitleText("二维码");
        getTitleBar().setMainTitleRightText("相册");
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        mInvoiceApi = new InvoiceApi();
        // Lets ZXingView decode the whole preview, not only the scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        mZXingView.startSpotAndShowRect();
        // Deferred with post so the scan box geometry exists; the scan_view is placed 30 dp above
        // the box's bottom edge.
        mZXingView.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setTopMargin(findViewById(R.id.scan_view), mZXingView.getScanBoxView().getScanBottom() - DensityUtils.dp2px(mContext, 30f));
            }
        });

        mImageHelper = new ImageUploadHelper(this, new UploadFileApi());
        mImageHelper.picker.setMaxCount(9);
        // Picked images are not uploaded automatically; the listener below only uses their local
        // source paths.
        mImageHelper.autoUpload = false;
        mImageHelper.setOnUploadListener(new ImageUploadHelper.OnUploadListener() {
            @Override
            public void onAllFinished(boolean b, List<ImageInfo> list) {
                // Camera mode: when all picks finish successfully, every picked source path is
                // appended and OCR starts; on failure nothing happens.
                if (mType == MODE_CAMERA) {
                    if (b) {
                        for (ImageInfo imageItem : list) {
                            photoPaths.add(imageItem.getSrcPath());
                        }
                        showOcrResults();
                    }

                }
            }

            @Override
            public void onFinished(boolean b, ImageInfo imageItem) {
                // Scan mode: the picked image is decoded locally and the result, possibly null,
                // goes through the same validation as a live scan.
                if (mType == MODE_SCAN) {
                    // Clears the delete-on-upload flag before the file at srcPath is read.
                    imageItem.setDeleteOnUploaded(false);
                    String srcPath = imageItem.getSrcPath();
                    String ss = decodeImage(srcPath);
                    onScanQRCodeSuccess(ss);
                }
            }

            @Override
            public void onStateChanged(boolean b, ImageInfo m) {

            }

            @Override
            public void onProgress(String msg, int progress) {

            }

        });
        mZXingView.setTakeCallBack(new ZXingView.TakeCallBack() {
            @Override
            public boolean onResult(String path) {
                photoPaths.add(path);
                if (singleMode) {
                    showOcrResults();
                } else {
                    updateThumbnail();
                    return false;
                }
                return true;
            }

            @Override
            public void onTake() {

            }
        });

        // Initial button styling for single mode, matching singleMode's default of true.
        mTvSingle.setTextColor(getResources().getColor(R.color.common_bg_blue));
        ViewUtils.setLeftRoundBg(mTvSingle, 2, 1000, "#FFFFFF", "#FFFFFF");
        ViewUtils.setRightRoundBg(mTvSerial, 2, 1000, "#FFFFFF", "#5B93DC");
        // Must run before updateMode, which starts or stops mRemoteView.
        initRemoteView(mSavedInstanceState);
        updateMode();
    }


    /**
     * Returns the first non-empty raw value found in the image, or null when nothing is found or
     * decoding throws. The live RemoteView is stopped first. onScanQRCodeSuccess restarts it when
     * the result is rejected.
     */
    private String decodeImage(String pathUrl) {
        String url = null;
        try {
            HmsScan[] hmsScans = null;
            mRemoteView.onStop();
            Bitmap bitmap = ImageUtils.getBitmap(pathUrl);
            hmsScans = ScanUtil.decodeWithBitmap(mContext, bitmap,
                    new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(0)
                            .setPhotoMode(true)
                            .create());
            // Only the first result is used; a null array, null entry or empty value all leave url
            // null.
            if (null != hmsScans && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                url = hmsScans[0].originalValue;
            }
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Builds the RemoteView scanner with a square box centred on the screen and adds it to
     * mLyScanCode to fill the layout.
     */
    private void initRemoteView(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // Scan area centered on the screen
        Rect rect = new Rect();
        // Example at density 1 on a 1080 x 1920 screen: half side 240, so left 300, right 780, top
        // 720, bottom 1200.
        rect.left = mScreenWidth / 2 - (int) (mScanFrameSize * density) / 2;
        rect.right = mScreenWidth / 2 + (int) (mScanFrameSize * density) / 2;
        rect.top = mScreenHeight / 2 - (int) (mScanFrameSize * density) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (mScanFrameSize * density) / 2;

        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Scanning stops on every result. It restarts only when nothing usable was read,
                // or later when onScanQRCodeSuccess or handleError rejects the value.
                mRemoteView.onStop();
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    LogUtils.e("xxxx---识别结果" + result[0].getOriginalValue());
                    onScanQRCodeSuccess(result[0].getOriginalValue());
                } else {
                    mRemoteView.onStart();
                    showToast("没有识别到内容");
                }
            }
        });
        // Forwards the saved state, as RemoteView expects its lifecycle methods to be called like
        // an activity's.
        mRemoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLyScanCode.addView(mRemoteView, params);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates on every call, even when the value is then rejected.
        vibrate();
        if (!TextUtils.isEmpty(result)) {
            String[] s = result.split(",");
            if (s.length > 3 && isInvoiceCode(s[2])) {
                scanInvoice(result);
            } else {
                showToast("不支持的发票类型");
                mRemoteView.onStart();
            }
        } else {
            showToast("没有扫到二维码");
            mRemoteView.onStart();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
        mZXingView.getScanBoxView().getTipText();
    }

    @OnClick({R.id.back, R.id.scan_ly_scan, R.id.scan_ly_camera, R.id.take_pic_tv_take, R.id.take_pic_tv_photo, R.id.take_pic_tv_ok, R.id.take_pic_tv_single, R.id.take_pic_tv_serial, R.id.tv_open_flashlight, R.id.tv_open_flashlight2, R.id.scan_tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.take_pic_tv_take: {
                // Caps serial shooting at 9 photos, the same limit as the album picker in camera
                // mode.
                if (photoPaths != null && photoPaths.size() >= 9) {
                    showToast("最多只能连拍9张");
                    return;
                }
                mZXingView.takePicture();
            }
            break;
            case R.id.tv_open_flashlight:
            case R.id.tv_open_flashlight2:
                // Toggles the torch of whichever scanner matches the mode and swaps both
                // flashlight icons to match.
                if (mLightOn == false) {
                    mLightOn = true;
                    if (mType == 1) {
                        mRemoteView.switchLight();
                    } else {
                        mZXingView.openFlashlight();
                    }
                    ViewUtils.setDrawableTop(mContext, mTvOpen, R.mipmap.camera_light);
                    ViewUtils.setDrawableTop(mContext, mTvOpenLight, R.mipmap.camera_light);
                } else {
                    mLightOn = false;
                    if (mType == 1) {
                        mRemoteView.switchLight();
                    } else {
                        mZXingView.closeFlashlight();
                    }
                    ViewUtils.setDrawableTop(mContext, mTvOpen, R.mipmap.camera_light_off);
                    ViewUtils.setDrawableTop(mContext, mTvOpenLight, R.mipmap.camera_light_off);
                }

                break;
            case R.id.take_pic_tv_photo:
                // The picker limit (1 in scan mode, 9 in camera mode) was set by updateMode.
                mImageHelper.picker.openAlbum();
                break;
            case R.id.take_pic_tv_ok:
                showOcrResults();
                break;
            case R.id.take_pic_tv_serial: {
                if (!singleMode) {
                    return;
                }
                trackEvent(ActionType.SERIAL_SHOOT);
                singleMode = false;
                mTvSingle.setTextColor(Color.WHITE);
                mTvSerial.setTextColor(getResources().getColor(R.color.common_bg_blue));
                ViewUtils.setLeftRoundBg(mTvSingle, 2, 1000, "#FFFFFF", "#5B93DC");
                ViewUtils.setRightRoundBg(mTvSerial, 2, 1000, "#FFFFFF", "#FFFFFF");
            }
            break;
            case R.id.take_pic_tv_single: {
                // Returns if already in single mode. Switching back from serial with photos taken
                // asks first, because confirming clears photoPaths and hides the thumbnail;
                // cancelling keeps serial mode.
                if (singleMode) {
                    return;
                }
                trackEvent(ActionType.SINGLE_SHOOT);
                if (!photoPaths.isEmpty()) {
                    DialogFactory.showCancelableConfirmDialog(this, true, "提示", "切换为单拍将会丢失之前的拍照，是否切换", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            photoPaths.clear();
                            switchToSingle();
                            mLySmall.setVisibility(View.GONE);
                        }
                    });
                    return;
                }

                switchToSingle();
            }
            break;
            case R.id.scan_ly_camera:
                trackEvent(ActionType.TAKE_PICTURE);
                // Clears any images held by the upload helper before the mode switch.
                mType = 0;
                mImageHelper.setImages(null);
                updateMode();
                break;
            case R.id.scan_ly_scan:
                mType = 1;
                updateMode();

                break;
            case R.id.scan_tv_input:
                trackEvent(ActionType.MANUAL_INPUT);
                InvoiceInputActivity.start(mContext);
                break;
            default:
                break;
        }
    }


    /**
     * Hides the OK button and restores single-mode styling; it does not touch photoPaths, so
     * callers clear it when needed.
     */
    private void switchToSingle() {
        mTvOK.setVisibility(View.INVISIBLE);
        singleMode = true;
        mTvSerial.setTextColor(Color.WHITE);
        mTvSingle.setTextColor(getResources().getColor(R.color.common_bg_blue));
        ViewUtils.setLeftRoundBg(mTvSingle, 2, 1000, "#FFFFFF", "#FFFFFF");
        ViewUtils.setRightRoundBg(mTvSerial, 2, 1000, "#FFFFFF", "#5B93DC");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        checkPermissionAndStart();
    }

    /**
     * Asks for storage, then camera, one permission at a time; onRequestPermissionsResult calls
     * back here after a grant, so the chain ends by starting the ZXing camera when a
     * camera-capture activity exists, or a toast if none does.
     */
    private void checkPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale_write_storage), REQUEST_PERMISSION);
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.CAMERA, "相机权限", REQUEST_PERMISSION);
            return;
        }
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(mContext.getPackageManager()) != null) {
            mZXingView.startCamera();
        } else {
            Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system advises a rationale, a dialog explains it and the request runs only if
        // the user confirms; cancel drops it.
        if (shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Both checks run: a grant restarts the chain, and any denied result also shows a
            // toast pointing to settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionAndStart();
            }
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                ToastUtils.show("请到设置界面允许拍照权限操作");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so album picks reach the upload listener; mImageHelper is null until
        // initView has run.
        if (mImageHelper != null) {
            mImageHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches the visible scanner and controls for mType and resets the torch flag; scan mode
     * gives the picker a single-image limit, camera mode up to 9.
     */
    private void updateMode() {
        mLightOn = false;
        if (mType == 1) {
            mZXingView.mSpotAble = false;
            mImageHelper.picker.setMaxCount(1);
            mImageHelper.picker.setSingleMode(true);
            mLyPicCottent.setVisibility(View.GONE);
            mTvScan.setBackgroundResource(R.drawable.btn_round_blue_bg);
            mTvCamera.setTextColor(getResources().getColor(R.color.white));
            mTvCamera.setBackgroundColor(getResources().getColor(R.color.android_transparent));
            mLyTakePic.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvOpen.setVisibility(View.VISIBLE);
            // Stops ZXing before starting RemoteView so only one scanner uses the camera.
            mZXingView.stopCamera();
            mRemoteView.onStart();
            mZXingView.setVisibility(View.GONE);
            mLyScanCode.setVisibility(View.VISIBLE);
        } else {
            mZXingView.mSpotAble = false;
            mImageHelper.picker.setSingleMode(false);
            mImageHelper.picker.setMaxCount(9);
            mLyPicCottent.setVisibility(View.VISIBLE);
            mTvScan.setTextColor(getResources().getColor(R.color.white));
            mTvScan.setBackgroundColor(getResources().getColor(R.color.android_transparent));
            mTvCamera.setBackgroundResource(R.drawable.btn_round_blue_bg);
            mLyTakePic.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            mTvOpen.setVisibility(View.GONE);
            mRemoteView.onStop();
            mZXingView.startCamera();
            mLyScanCode.setVisibility(View.GONE);
            mZXingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the scanner for the current mode is restarted when the activity becomes visible.
        if (mType == 1) {
            mRemoteView.onStart();
        } else {
            mZXingView.startCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded only to RemoteView, and only in scan mode.
        if (mType == 1) {
            mRemoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mType == 1) {
            mRemoteView.onPause();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mType == 1) {
            mRemoteView.onStop();
        } else {
            mZXingView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        // Both scanners are destroyed whatever the mode, since both were created in initView.
        mZXingView.onDestroy();
        mRemoteView.onDestroy();
        super.onDestroy();
    }

    // Checks the format of an invoice code
    public static boolean isInvoiceCode(String code) {
        // Accepts either 12 digits starting with 1 or 0 (e.g. "044031900111") or 10 digits whose
        // seventh is 1-9 and last is 0 (e.g. "3100194130"). A null code throws.
        boolean flag1 = code.matches("(^(1|0)\\d{11}$)|(^\\d{6}[1-9]\\d{2}0$)");
        return flag1;
    }


    /**
     * Looks up an invoice and opens the editor with flag 0; the list-refresh event is posted even
     * when the result is null.
     */
    private void loadInvoice(String str) {
        showLoading();
        mInvoiceApi.getInvoice(str, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                handleError(code, response, msg);
            }

            @Override
            public void onSuccess(InvoiceInfo invoice, String response, String msg) {
                hideLoading();
                if (isFinishing()) return;
                EventBus.getDefault().post(new InvoiceItem());
                if (invoice != null) {
                    EditInvoiceActivity.start(mContext, invoice, 0);
                    finish();
                }
            }
        });
    }

    private void scanInvoice(String texts) {
        // Ignores scan results while a request is pending.
        if (mRequesting) {
            return;
        }
        this.mRequesting = true;
        showLoadingDialog(true);
        mInvoiceApi.scanCodeInvoice(texts, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                mRequesting = false;
                handleError(code, response, msg);
            }

            @Override
            public void onSuccess(InvoiceInfo invoice, String response, String msg) {
                hideLoading();
                mRequesting = false;
                if (isFinishing()) return;
                // A found invoice posts the list-refresh event, opens the editor with flag 2 and
                // closes this screen; a null result restarts scanning.
                if (invoice != null) {
                    EventBus.getDefault().post(new InvoiceItem());
                    EditInvoiceActivity.start(mContext, invoice, 2);
                    finish();
                } else {
                    showToast("未查询到发票信息");
                    mRemoteView.onStart();
                }
            }
        });
    }

    /**
     * Shared failure path: hides loading and does nothing if the activity is closing. Code 500403
     * may carry invoice data under "data", which opens the error-input screen and finishes;
     * otherwise scanning restarts. Code 1000 restarts at once; any other code waits for the alert
     * to be confirmed.
     */
    private void handleError(int code, String response, String msg) {
        hideLoading();
        if (isFinishing()) return;
        if (code == 500403) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("data")) {
                    String data = object.optString("data");
                    InvoiceInfo invoice = new Gson().fromJson(data, InvoiceInfo.class);
                    InvoiceInputErrorActivity.start(mContext, invoice);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Checked again because the branch above may have called finish.
            if (!isFinishing()) {
                mRemoteView.onStart();
            }
            showToast(msg);
        } else if (code == 1000) {
            mRemoteView.onStart();
            showToast("网络出错");
        } else {
            DialogFactory.showAlertWithListener(this, "" + msg, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mRemoteView.onStart();
                }
            }).setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 200 ms buzz as feedback for each scan result.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Empty; the buttons are handled by onViewClicked.
     */
    public void onClick(View v) {}

}

/*
 * Shows the signed-in user's profile and lets the user change the avatar, the email and the WeChat
 * link, and opens editors for name, phone and password. Every label is filled by fillUserInfoViews
 * from the copy held by UserManager, on each onResume and on each EmptyBinding event, such as the
 * one SettingEmailDialog posts after saving an email. An avatar change goes from picker to upload
 * to updateAvatar, and the result is saved and redrawn. A WeChat bind sends an auth request, and
 * the answer comes back as a KeyValuePair event for bindWechat. Users returned by the unbind, bind
 * and avatar calls are saved to UserManager.
 */
package com.briletec.invoice.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.BdApplication;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.setting.EditPwdActivity;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import common.image.ImageUploadHelper;
import lib.common.base.core.media.picker.model.ImageInfo;
import app.core.base.common.http.ApiCallback;
import shared.common.core.base.util.ImageLoader;
import app.net.api.ServerApi;
import lib.common.business.app.api.UploadFileApi;
import shared.common.data.account.user.UserManager;
import app.login.binding.KeyValuePair;
import app.ui.binding.EmptyBinding;
import app.dialog.DialogFactory;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class MyInformationActivity extends BaseActivity {

    /**
     * Picks and uploads the avatar. It is created in initViews, so it stays null until
     * then, which is why onActivityResult checks it.
     */
    private ImageUploadHelper imagePicker;
    /**
     * These views are filled when ButterKnife binds this activity through
     * MyInformationActivity_ViewBinder and MyInformationBinding.
     */
    @BindView(R.id.myinformation_img_avatar)
    public SimpleDraweeView mImgAvatar;
    @BindView(R.id.myinformation_tv_name)
    public TextView mTvName;
    @BindView(R.id.myinformation_tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.myinformation_tv_wx)
    public TextView mTvWx;
    @BindView(R.id.myinformation_tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.myinformation_tv_section)
    public TextView mTvSection;
    @BindView(R.id.myinformation_tv_role)
    public TextView mTvRole;
    @BindView(R.id.myinformation_tv_mail)
    public TextView mTvMail;
    @BindView(R.id.myinformation_ly_wx)
    public LinearLayout myinformationLyWx;
    @BindView(R.id.myinformation_tv_pwd)
    public TextView myinformationTvPwd;
    /**
     * api
     */
    private ServerApi userApi;

    /**
     * 用户档案
     */
    private UserInfo userInfo;


    @Override
    public void initViews() {
        setToolbarTitle("个人设置");
        // userApi and imagePicker are only created here, so the click, unbind, bind and avatar
        // paths all depend on initViews having run first.
        userApi = new ServerApi();
        imagePicker = new ImageUploadHelper(this, new UploadFileApi());
        // One image only, because onFinished takes every successful upload as the new avatar.
        imagePicker.picker.setMaxCount(1);
        // the album picker of this build has no cropper: the picked image is taken whole
        imagePicker.picker.setSingleMode(true);

        // Only onFinished and onStateChanged react; onAllFinished and onProgress are empty, so
        // batch results and upload percentages are ignored.
        imagePicker.setOnUploadListener(new ImageUploadHelper.OnUploadListener() {
            @Override
            public void onAllFinished(boolean success, List<ImageInfo> info) {

            }

            @Override
            public void onFinished(boolean success, ImageInfo info) {
                //上传成功
                if (success) {
                    // On success the new URL is first written into the in-memory userInfo and then
                    // sent to the server by saveAvatar, which shows its own loading view; on
                    // failure the loading view is dropped and the user is asked to pick again.
                    userInfo.setAvatar(info.getUrl());
                    saveAvatar(info.getUrl());
                    return;
                }
                hideLoading();
                showToast("上传失败，请重新选择");
            }

            @Override
            public void onStateChanged(boolean success, final ImageInfo info) {
                // The picked file is marked to be kept after upload, and the progress message is
                // posted to the UI thread because this callback is not assumed to run there.
                info.setDeleteOnUploaded(false);

                MyInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressMessage("正在修改");
                    }
                });
            }

            @Override
            public void onProgress(String key, int progress) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded only once initViews has created the helper.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_myinformation);
        setupViews();
        // registerEventBus enables the two @Subscribe methods below; without it neither the email
        // refresh nor the WeChat auth result reaches this screen.
        registerEventBus();
    }


    /**
     * Launches this screen with no extras, because everything it shows comes from UserManager.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInformationActivity.class));
    }


    /**
     * 解绑微信
     */
    private void doUnbindWechat() {
        showLoading();
        userApi.unbindWechat(new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String error, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo user, String msg, String resultMsg) {
                hideLoading();
                // A null user means there is nothing to apply: the loading view is already hidden,
                // and neither the cached nor the stored user changes.
                if (user == null) {
                    return;
                }
                showToast("解绑成功");
                userInfo = user;
                UserManager.getInstance().saveUserInfo(user);
                // The label switches to 未绑定 only if the returned user has no unionid; otherwise
                // the old nickname stays.
                if (TextUtils.isEmpty(user.getUnionid())) {
                    mTvWx.setText("未绑定");
                }

            }
        });
    }

    @Override
    public void onResume() {
        // Re-reading UserManager on every resume picks up any change stored while this screen was
        // in the background.
        super.onResume();
        //刷新界面
        fillUserInfoViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(EmptyBinding bean) {
        // Any EmptyBinding this screen receives, for example the one SettingEmailDialog posts
        // after an email update, triggers a refresh on the main thread.
        fillUserInfoViews();
    }

    /**
     * 保存用户头像
     *
     * @param avatar 头像地址
     */
    private void saveAvatar(String avatar) {
        showLoading();
        userApi.updateAvatar(avatar, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String error, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo, String msg, String resultMsg) {
                // The server's user replaces the stored one, and fillUserInfoViews reloads it,
                // which also replaces the avatar URL set earlier in onFinished with the server's
                // value.
                hideLoading();
                //刷新界面
                UserManager.getInstance().saveUserInfo(userInfo);
                fillUserInfoViews();
            }
        });
    }


    @OnClick({2131296927, 2131296930, 2131296931, 2131296939, 2131296934, 2131296928, 2131296933, 2131296932,
            2131296929})
    public void onViewClicked(View view) {
        // The branch is chosen by the clicked view's id; an id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.myinformation_ly_avatar:
                // The chosen image comes back through onActivityResult into the upload listener
                // set in initViews.
                imagePicker.picker.openAlbum();
                break;
            case R.id.myinformation_ly_name:
                EditNameActivity.start(this);
                break;
            case R.id.myinformation_ly_wx:
                // A non-empty unionid means WeChat is already linked, so the click offers
                // unbinding behind a confirm dialog; otherwise it starts linking.
                if (!TextUtils.isEmpty(userInfo.getUnionid())) {
                    DialogFactory.showConfirmDialog(mContext, "提示", "是否解绑微信", "解绑",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doUnbindWechat();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    //绑定微信
                    SendAuth.Req req = new SendAuth.Req();
                    // Requests the snsapi_userinfo scope with an empty state; this screen takes
                    // the answer from a KeyValuePair event in onWechatAuthResult.
                    req.scope = "snsapi_userinfo";
                    req.state = "";
                    BdApplication.getInstance().getWxApi().sendReq(req);
                }
                break;

            case R.id.myinformation_ly_phone:
                // The phone row and the password row open the same EditPwdActivity, told apart
                // only by the int argument: 1 for phone and 0 for password.
                EditPwdActivity.start(this, 1);
                break;
            case R.id.myinformation_tv_pwd:
                EditPwdActivity.start(this, 0);
                break;
            case R.id.myinformation_ly_mail:
                // The email dialog saves on its own and posts EmptyBinding, which refreshes this
                // screen through onUserInfoChanged.
                SettingEmailDialog newFragment = SettingEmailDialog.newInstance();
                newFragment.show(K(), "settingMail");
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuthResult(KeyValuePair result) {
        // The event's key goes straight to bindWechat, which sends it to the server.
        bindWechat(result.key);
    }

    //用户绑定微信
    private void bindWechat(String key) {
        showLoading();
        userApi.bindWechat(key, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int errorCode, String error, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo user, String msg, String resultMsg) {
                hideLoading();
                if (user == null) {
                    return;
                }
                userInfo = user;
                showToast("解定成功");
                UserManager.getInstance().saveUserInfo(user);
                // The label shows the nickname only when the returned user has a unionid;
                // otherwise the previous text stays.
                if (!TextUtils.isEmpty(user.getUnionid())) {
                    mTvWx.setText(user.getNickname());
                }

            }
        });
    }

    /**
     * 填充基本信息
     */
    private void fillUserInfoViews() {
        // userInfo is replaced by the stored copy on every call, so in-memory edits that were not
        // saved to UserManager are dropped.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.load(userInfo.getAvatar(), mImgAvatar);
            mTvName.setText(userInfo.getRealname());
            mTvPhone.setText(userInfo.getPhone());
            // The WeChat and company labels are written only when a value exists, so they keep
            // their earlier text; the other labels are overwritten even when the value is null.
            if (!TextUtils.isEmpty(userInfo.getUnionid())) {
                mTvWx.setText(userInfo.getNickname());
            }

            CompanyInfo company = userInfo.getCompany();
            if (company != null) {
                mTvCompanyName.setText(company.getName());
            }
            mTvSection.setText(userInfo.getDepartmentName());
            mTvRole.setText(userInfo.getRoleName());
            mTvMail.setText(userInfo.getEmail());
        }
    }
}

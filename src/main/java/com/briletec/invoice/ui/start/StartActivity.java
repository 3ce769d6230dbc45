/*
 * Runs the launch screen: it gates startup on a stored privacy agreement, requests storage
 * permission, shows a cached ad cover, and counts down before leaving for the main or login
 * screen. onCreate either shows the privacy dialog, whose agree button stores the flag and then
 * requests permission, or requests permission directly. initData then sets the server environment,
 * fetches remote config, prepares the ad and checks for a deep link. Once permission is granted,
 * app initialization runs and the countdown starts. The countdown end, the skip text, the cover,
 * the blank view and the permission dialog all leave through goToMainOrLogin, which cancels the
 * countdown and finishes the activity.
 */
package com.briletec.invoice.ui.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.CustomTextView;
import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.model.UserInfo;

import app.common.base.core.util.ToastUtils;
import common.util.HashUtils;
import common.util.ScreenUtils;
import common.file.cache.FileCache;
import app.core.base.common.http.ApiCallback;
import core.config.ServerEnvironment;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;
import app.net.api.ServerApi;
import storage.CacheUtils;
import app.util.AdLauncher;
import startup.AppInitializer;
import app.ui.start.PermissionHelper;
import app.dialog.DialogFactory;
import app.invoice.main.widget.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

/**
 * PermissionsDispatcher handles this class: onStoragePermissionGranted runs when storage write
 * permission is granted and onStoragePermissionDenied runs when it is refused. The request and its
 * result both go through PermissionHelper.
 */
@RuntimePermissions
public class StartActivity extends BaseActivity {

    /**
     * Skip control. It stays hidden unless initAd finds a cached splash banner.
     */
    @BindView(R.id.tv_count)
    public CustomTextView mTvJump;


    @BindView(R.id.img)
    public ImageView mImgCover;

    /**
     * Server switch panel. initServerSwitch shows it only when BaseUrlProvider.serverSwitchEnabled
     * is true.
     */
    @BindView(R.id.ly_txserver)
    public LinearLayout mLyServer;

    @BindView(R.id.txserver)
    public TextView mTvServer;

    @BindView(R.id.txserver0)
    public TextView mTvServer0;

    @BindView(R.id.txserver1)
    public TextView mTvServer1;

    @BindView(R.id.txserver2)
    public TextView mTvServer2;

    @BindView(R.id.txserver3)
    public TextView mTvServer3;

    @BindView(R.id.txip)
    public TextView mIp;

    @BindView(R.id.txdownload)
    public TextView mTvDownLoad;

    @BindView(R.id.txpb)
    public ProgressBar mPb;

    @BindView(R.id.version_time)
    public TextView mVersionTime;

    /**
     * Cache file path of the ad cover, derived in initAd from the hash of the ad icon plus ".jpg"
     * and read later by the layout listener.
     */
    private String coverPath;

    /**
     * Set by handleDeepLink when a link has already navigated, so the countdown's onFinish returns
     * without navigating a second time.
     */
    private boolean isDeepLink;


    /**
     * Created in startCountdown and cancelled in goToMainOrLogin, so a manual skip stops the timer
     * from firing navigation later.
     */
    private CountDownTimer countDownTimer;

    private ServerApi presenter;

    /**
     * Countdown length in milliseconds. startCountdown lowers it to 2000 when a config is stored
     * but carries no ad.
     */
    private int splashDuration = 3000;

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStoragePermissionDenied() {
        showPermissionDialog("华票需要申请读取存储权限，请到设置界面允许读取存储操作。");
    }

    /**
     * Stores the fetched config in AppConfigManager, where initAd, startCountdown and the privacy
     * links read it. initData calls initAd right after this without waiting for the callback, and
     * a failure is ignored, leaving whatever AppConfigManager already holds.
     */
    private void requestConfig() {
        presenter.getAppConfig(new ApiCallback<AppConfigInfo>() {
            @Override
            public void onSuccess(AppConfigInfo response, String code, String message) {
                //保存配置
                AppConfigManager.getInstance().setConfig(response);
                //显示广告
                AdLauncher.show(response.getAD(), mContext);
            }

            @Override
            public void onFailure(int code, String response, String message) {
            }
        });
    }

    /**
     * Returns null when the file is missing, when BitmapFactory cannot decode it, or when any
     * exception is thrown, so callers only need a null check.
     */
    private Bitmap decodeBitmap(String iconPath) {
        Bitmap bitmap = null;
        try {
            File file = new File(iconPath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(iconPath);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Does nothing until the privacy agreement flag is stored. It builds a key-to-value map from
     * the query and navigates when a path segment equals "startactivity".
     */
    private void handleDeepLink() {
        if (!(boolean) CacheUtils.get("app_user_private_protocol", false)) {
            return;
        }
        Intent it = getIntent();
        Uri uri = it.getData();
        if (uri == null) {
            return;
        }
        List<String> pathSegments = uri.getPathSegments();

        // A link without path segments or without a query returns here, which leaves isDeepLink
        // false so the countdown still decides navigation.
        if (pathSegments == null || pathSegments.isEmpty() || uri.getQuery() == null) {
            return;
        }

        // isDeepLink is set only when a segment equals "startactivity". Otherwise the countdown
        // still navigates.
        String query = uri.getQuery();
        String[] queryArray = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String value : queryArray) {
            // Example: the query "a=1&b&c=2=3" gives {a=1, c=2}. "b" has no value and is skipped,
            // and anything after a second "=" is dropped.
            String[] paramsArray = value.split("=");
            // 跳过没有值的参数
            if (paramsArray.length < 2) {
                continue;
            }
            map.put(paramsArray[0], paramsArray[1]);
        }
        for (int i = 0; i < pathSegments.size(); i++) {
            String path = pathSegments.get(i);
            String isInviteFlag = map.get("isinvitated");
            if (TextUtils.equals(path, "startactivity")) {
                isDeepLink = true;
                if (UserManager.getInstance().getUserInfo() != null) {
                    goToMainOrLogin();
                    finish();
                } else {
                    goToMainOrLogin();
                    finish();
                }
                // Only the first matching segment is handled.
                break;
            }
        }
    }

    /**
     * When switching is enabled, this shows the current environment and wires four buttons that
     * each set an environment. Otherwise it forces environment 0 and hides the panel. Both paths
     * end by refreshing the base URL to match.
     */
    private void initServerSwitch() {
        getApplicationInfo();
        if (BaseUrlProvider.serverSwitchEnabled) {
            mLyServer.setVisibility(View.VISIBLE);
            if (ServerEnvironment.current == ServerEnvironment.PRODUCTION) {
                mTvServer.setText("当前为：正式版本");
            } else if (ServerEnvironment.current == ServerEnvironment.PRE_RELEASE) {
                mTvServer.setText("当前为：预发布");
            } else if (ServerEnvironment.current == ServerEnvironment.DEVELOPMENT) {
                mTvServer.setText("当前为：开发版本");
            } else if (ServerEnvironment.current == ServerEnvironment.TEST) {
                mTvServer.setText("当前为：测试版本");
            }
            // One listener is shared by the four buttons and picks the environment by comparing
            // the clicked view's identity. Its toast tells the user to restart the app for the
            // change to take effect.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == mTvServer0) { //生产
                        ServerEnvironment.setCurrent(ServerEnvironment.PRODUCTION);
                    } else if (v == mTvServer1) { //预览
                        ServerEnvironment.setCurrent(ServerEnvironment.PRE_RELEASE);
                    } else if (v == mTvServer2) { //开发
                        ServerEnvironment.setCurrent(ServerEnvironment.DEVELOPMENT);
                    } else if (v == mTvServer3) { //测试
                        ServerEnvironment.setCurrent(ServerEnvironment.TEST);
                    }
                    BaseUrlProvider.refreshBaseUrl();
                    ToastUtils.show("已切换，请重启app");
                }
            };
            mTvServer0.setOnClickListener(onClickListener);
            mTvServer1.setOnClickListener(onClickListener);
            mTvServer2.setOnClickListener(onClickListener);
            mTvServer3.setOnClickListener(onClickListener);
            mPb.setMax(100);
            mVersionTime.setText("打包时间2022/05/10 14:38:30");
        } else {
            ServerEnvironment.setCurrent(0);
            mLyServer.setVisibility(View.GONE);
        }

        BaseUrlProvider.refreshBaseUrl();
    }

    private void onDisagreeClick(View view) {
        finish();
    }

    /**
     * Stores the agreement so later launches skip the dialog and handleDeepLink can proceed, then
     * starts the permission request that leads to the countdown.
     */
    private void onAgreeClick(View view) {
        CacheUtils.put("app_user_private_protocol", true);
        PermissionHelper.requestPermissions(this);
    }

    /**
     * Returns early when the stored config has no ad. The skip control, cover image and click
     * handlers are set up only when a "SplashScreen" banner is also cached.
     */
    private void initAd() {
        AppConfigInfo response = AppConfigManager.getInstance().getConfig();
        if (response == null || response.getAD() == null) return;
        final AppConfigInfo config = response;
        AdLauncher.show(config.getAD(), this);

        BannerInfo banner = (BannerInfo) CacheUtils.get("SplashScreen", null);
        if (banner == null) return;
        mTvJump.setVisibility(View.VISIBLE);
        coverPath = FileCache.getInstance().getFilePath(HashUtils.hash(config.getAD().getIcon()) + ".jpg");
        // Waits for layout so mImgCover.getHeight() reports a real size. The listener removes
        // itself on its first call, so the cover is decoded once.
        mImgCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImgCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 加载封面图
                Bitmap bitmap = decodeBitmap(coverPath);
                if (bitmap == null) return;
                int width = ScreenUtils.getScreenWidth((Activity) mContext);
                int height = mImgCover.getHeight();
                // The cover is scaled to the screen width and the view's laid-out height through
                // scaleBitmap.
                mImgCover.setImageBitmap(scaleBitmap(mContext, bitmap, width, height));
            }
        });
        mImgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cover click navigates only when the goto type is non-empty and is not "NOT".
                // Before leaving, it caches the ad under LOCAL_UN_HANDLE_BANNER.
                if (!TextUtils.isEmpty(config.getAD().getGotoType())) {
                    if (!config.getAD().getGotoType().equals("NOT")) {
                        CacheUtils.put("LOCAL_UN_HANDLE_BANNER", config.getAD());
                        goToMainOrLogin();
                    }
                }
            }
        });

        mTvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainOrLogin();
            }
        });
    }


    /**
     * The dialog cannot be cancelled or dismissed by an outside tap. Its only button starts the
     * next screen, opens this app's system settings page, and finishes.
     */
    private void showPermissionDialog(final String message) {
        Dialog alertDialog = DialogFactory.showAlertWithListener(this, message, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToMainOrLogin();
                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Main is chosen only when the user info and its id, token and company are all non-null;
     * anything else goes to login. The countdown is cancelled before this, and the activity
     * finishes on both paths.
     */
    private void goToMainOrLogin() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (userInfo != null && userInfo.getId() != null && userInfo.getToken() != null && userInfo.getCompany() != null) {
            goToMain();
        } else {
            goToLogin();
        }
        finish();
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void goToMain() {
        MainActivity.launch(mContext);
    }

    private void startCountdown() {
        AppConfigInfo config = AppConfigManager.getInstance().getConfig();
        // A null config keeps the full 3000 ms, and only a config without an ad shortens the wait.
        if (config != null && config.getAD() == null) {
            splashDuration = 2000;
        }
        // Ticks every 1000 ms, but onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(splashDuration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // If the activity is already finishing, for example after a skip, the timer stops
                // here instead of starting a second screen.
                if (isFinishing()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    return;
                }
                if (isDeepLink) {
                    return;
                }
                goToMainOrLogin();
            }
        }.start();
    }

    /**
     * Scales by the larger of the two ratios so the result covers both target sizes while keeping
     * the aspect ratio. Example: 1080x1920 into 1440x2000 gives ratios 1.333 and 1.042, so the
     * result is 1440x2560. A null origin returns null.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap origin, int newWidth, int newHeight) {
        if (origin == null)
            return null;
        float ratioW = newWidth / (float) origin.getWidth();
        float ratioH = newHeight / (float) origin.getHeight();
        int width = 0;
        int height = 0;
        if (ratioW > ratioH) {
            width = (int) (origin.getWidth() * ratioW);
            height = (int) (origin.getHeight() * ratioW);
        } else if (ratioW <= ratioH) {
            width = (int) (origin.getWidth() * ratioH);
            height = (int) (origin.getHeight() * ratioH);
        }
        return Bitmap.createScaledBitmap(origin, width, height, true);
    }

    /**
     * The countdown starts only here, so no automatic navigation happens until storage permission
     * is granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStoragePermissionGranted() {

        AppInitializer.init(Utils.getContext());

        startCountdown();
    }

    /**
     * Only runs while the agreement flag is unset. Each link's span bounds are cumulative lengths
     * of the concatenated strings; for example, a 10-character welcome text and a 6-character
     * agreement title put the first span at 10 to 16.
     */
    public void showPrivacyDialog(Context context) {

        boolean app_user_private_protocol = (boolean) CacheUtils.get("app_user_private_protocol", false);
        if (!app_user_private_protocol) {
            String welcomeApp = context.getResources().getString(R.string.protocol_welcome_app);
            String userAgreement = context.getResources().getString(R.string.protocol_user_agreement);
            String protocolWith = context.getResources().getString(R.string.protocol_with);
            String privacyPolicy = context.getResources().getString(R.string.protocol_privacy_policy);
            String helpUnders = context.getResources().getString(R.string.protocol_help_understanding_app);
            String yourAgree = context.getResources().getString(R.string.protocol_your_agree_protocol);
            SpannableString ss = new SpannableString(welcomeApp + userAgreement + protocolWith + privacyPolicy + helpUnders + "     我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。《友盟SDK隐私协议》\n" + yourAgree);

            //在协议中内容中“用户协议”和“隐私政策”做特殊标记
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Uses the config's domain name when it is non-empty and falls back to
                    // DEFAULT_DOMAIN, then appends PROTOCOL_PATH.
                    AppConfigInfo response = AppConfigManager.getInstance().getConfig();
                    String domainName = BaseUrlProvider.DEFAULT_DOMAIN;
                    if (response != null && !TextUtils.isEmpty(response.getDomainName())) {
                        domainName = response.getDomainName();
                    }
                    String destination = domainName + BaseUrlProvider.PROTOCOL_PATH;
                    CommonWebViewActivity.startWithParams(mContext, destination, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // ClickableSpan underlines its text by default; passing false removes the
                    // underline while keeping the blue color.
                    ds.setColor(context.getResources().getColor(R.color.common_bg_blue));
                    //下划线
                    ds.setUnderlineText(false);
                }
            }, welcomeApp.length(), (welcomeApp + userAgreement).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppConfigInfo response = AppConfigManager.getInstance().getConfig();
                    String domainName = BaseUrlProvider.DEFAULT_DOMAIN;
                    if (response != null && !TextUtils.isEmpty(response.getDomainName())) {
                        domainName = response.getDomainName();
                    }
                    // Same domain choice as the agreement link, but with privacyPath appended.
                    String destination = domainName + BaseUrlProvider.privacyPath;
                    CommonWebViewActivity.startWithParams(mContext, destination, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.common_bg_blue));
                    //下划线
                    ds.setUnderlineText(false);
                }
            }, (welcomeApp + userAgreement + protocolWith).length(), (welcomeApp + userAgreement + protocolWith + privacyPolicy).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //友盟隐私协议链接：133 为说明文字中《友盟SDK隐私协议》的起始位置
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This link opens a fixed external policy page instead of a URL built from the
                    // domain.
                    CommonWebViewActivity.startWithParams(mContext, "https://www.umeng.com/page/policy", null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.common_bg_blue));
                    //下划线
                    ds.setUnderlineText(false);
                }
            }, (welcomeApp + userAgreement + protocolWith + privacyPolicy + helpUnders).length() + 133,
                    (welcomeApp + userAgreement + protocolWith + privacyPolicy + helpUnders).length() + 133 + 12,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Because the dialog is not cancellable, the user must choose disagree, which finishes
            // the activity, or agree.
            new AlertDialogBuilder(context).defaults().noTitle().setTitle(context.getResources().getString(R.string.protocol_welcome_title)).setMessage(ss).setCancelable(false).setNegativeButton(context.getString(R.string.disagree), view -> onDisagreeClick(view)).setPositiveButton(context.getString(R.string.agree_and_authorize), view -> onAgreeClick(view)).show();
        }
    }

    @Override
    public void initData() {
        initServerSwitch();
        requestConfig();
        initAd();
        handleDeepLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.app_name);
        setupToolbar();

        // Created before initData, which calls requestConfig through it.
        presenter = new ServerApi();

        boolean app_user_private_protocol = (boolean) CacheUtils.get("app_user_private_protocol", false);
        if (!app_user_private_protocol) {
            showPrivacyDialog(mContext);
        } else {
            PermissionHelper.requestPermissions(this);
        }

        // Runs in both branches, while the privacy dialog may still be open. A deep link is only
        // handled once agreement is stored.
        initData();
    }

    /**
     * The lint rule expects a direct call into the generated dispatcher, but here the result is
     * forwarded through PermissionHelper instead.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.onResult(this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A tap on the blank area skips the countdown.
     */
    @OnClick({R.id.blank_view})
    public void onViewClicked() {

        goToMainOrLogin();
    }
}

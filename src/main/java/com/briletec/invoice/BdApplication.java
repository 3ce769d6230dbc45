/*
 * Sets up the process-wide services once, in onCreate: utilities, Hawk storage, Fresco, the WeChat
 * API, Umeng analytics (only if a stored privacy flag is set), base URLs, TBS settings and a QQ
 * Tencent instance. Other code reaches the application through the static getInstance, which
 * returns null until onCreate has run. getCommonParams reloads the current user's token into one
 * reused CommonParams object on every call, so every caller shares the same object and always sees
 * the latest token.
 */
package com.briletec.invoice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.cyvoto.doctor.common.base.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

import modules.common.base.core.model.CommonParams;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BdApplication extends BaseApplication {
	/**
	 * Assigned in onCreate, so it stays null during attachBaseContext and anything that runs
	 * before it.
	 */
	private static BdApplication instance;
	private Handler handler = new Handler();
	/**
	 * A single instance that getCommonParams overwrites in place on every call rather than a new
	 * object per request.
	 */
	private CommonParams tokenProvider = new CommonParams();
	private IWXAPI wxApi;
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	private Tencent tencent;

	/**
	 * Two separate try blocks, so a failure in the first still lets the second run; every
	 * exception is printed and swallowed. The second block fetches the current ActivityThread
	 * through its static currentActivityThread and sets its mHiddenApiWarningShown field to true,
	 * so the framework treats that warning as already shown.
	 */
	private void initHiddenApiBypass() {
		try {
			Class.forName("android.content.pm.PackageParser$Package")
					.getDeclaredConstructor(String.class).setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Class<?> clazz = Class.forName("android.app.ActivityThread");
			Method method = clazz.getDeclaredMethod("currentActivityThread");
			method.setAccessible(true);
			Object activityThread = method.invoke(null);
			Field mHiddenApiWarningShown = clazz
					.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BdApplication getInstance() {
		return instance;
	}

	public static boolean isDebuggable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			// Reads the FLAG_DEBUGGABLE bit from the manifest-derived flags; any exception falls
			// through to false.
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super so the base context is attached before MultiDex installs the secondary
		// dex files.
		MultiDex.install(BdApplication.this);
	}

	@Override
	public CommonParams getCommonParams() {
		UserInfo info = UserManager.getInstance().getUserInfo();

		// With no logged-in user the token is cleared to null, so a token from a previous user is
		// not left in the shared object.
		tokenProvider.setToken(info == null ? null : info.getToken());
		return tokenProvider;
	}

	public Handler getHandler() {
		return handler;
	}

	public Tencent getTencent() {
		return tencent;
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
		instance = this;
		// Hawk must be built here, before the Hawk.get for the privacy flag further down.
		Hawk.init(this).build();
		// Fresco's native modules are not part of this build: its Java memory and transcoder serve
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
				.experiment().setNativeCodeDisabled(true).build(), null, false);

		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		// The API is registered right after creation with the same app id used to create it.
		wxApi.registerApp(wxAppId);
		initHiddenApiBypass();

		// Defaults to false, so Umeng stays uninitialised until the privacy-agreement flag has
		// been stored as true.
		boolean isPrivacy = Hawk.get(
				"app_user_private_protocol", false);

		if (isPrivacy) {
			UMConfigure.setLogEnabled(true);
			UMConfigure.init(this,
					UMConfigure.DEVICE_TYPE_PHONE, null);
		}

		// 初始化
		BaseUrlProvider.init();

		HashMap<String, Object> map = new HashMap<>();

		map.put("use_speedy_classloader", true);

		map.put("use_dexloader_service", true);

		// These two TBS options are handed to QbSdk as one settings map.
		QbSdk.initTbsSettings(map);
		// The third argument is the FileProvider authority that the Tencent SDK uses for file
		// sharing.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(),
				"com.briletec.invoice.fileProvider");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}

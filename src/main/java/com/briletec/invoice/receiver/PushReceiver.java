/*
 * Handles Tencent XG push callbacks. Only a tap on a notification does real work: its custom
 * content is parsed from JSON into a BannerInfo. If MainActivity is among the activities the
 * application can find, the banner is handled at once through BannerClickHandler. Otherwise the
 * banner is stored in Hawk and the app is launched. The other callbacks only log or do nothing.
 */
package com.briletec.invoice.receiver;

import android.content.Context;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.briletec.invoice.BdApplication;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.BannerInfo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import app.ui.banner.BannerClickHandler;

public class PushReceiver extends XGPushBaseReceiver {

	public static boolean enabled = true;

	@Override
	public void onDeleteAccountResult(Context context, int errorCode, String account) {

	}

	@Override
	public void onDeleteAttributeResult(Context context, int errorCode, String attribute) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		LogUtils.e(getClass().getName(), "onDeleteTagResult");
	}

	/**
	 * 推送点击或删除后回调
	 */
	@Override
	public void onNotificationClickedResult(Context context,
			XGPushClickedResult result) {
		// Both are needed below, so a null context or result ends the callback early.
		if (context == null || result == null) {
			return;
		}
		XGPushClickedResult click = result;

		// Only a click is acted on; the deleted-notification case is recognised but does nothing.
		if (click.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			// 通知栏被点击
			handleClickedNotification(context, click);

		} else if (click.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
			// 通知栏被删除

		}
	}

	private void handleClickedNotification(Context context,XGPushClickedResult result){
		String customContent = result.getCustomContent();
		// Gson returns null for null JSON, so a push without custom content passes a null info on
		// to the handler or into Hawk.
		BannerInfo info = new Gson().fromJson(customContent, BannerInfo.class);
		// Looks for a live MainActivity by its simple class name through the application's
		// activity lookup.
		if (BdApplication.getInstance().findActivity(
				MainActivity.class.getSimpleName()) != null) {
			BannerClickHandler clickHandler = new BannerClickHandler();
			clickHandler.handleBannerClick(context, info);
		} else {
			// With no MainActivity, the banner is saved under this key before the launch, so it
			// stays stored after this receiver returns.
			Hawk.put("LOCAL_UN_HANDLE_BANNER", info);
			AppUtils.launchApp(context, BdApplication.getInstance().getPackageName());
		}
	}

	@Override
	public void onNotificationShowedResult(Context context,
			XGPushShowedResult result) {
		LogUtils.e(getClass().getName(), "onNotifactionShowedResult");
		String customContent = result.getCustomContent();
		BannerInfo info = new Gson().fromJson(customContent, BannerInfo.class);

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
		LogUtils.e(getClass().getName(), "onRegisterResult");
	}

	@Override
	public void onSetAccountResult(Context context, int errorCode, String account) {

	}

	@Override
	public void onSetAttributeResult(Context context, int errorCode, String attribute) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		LogUtils.e(getClass().getName(), "onSetTagResult");
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		LogUtils.e(getClass().getName(), "onTextMessage");

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		LogUtils.e(getClass().getName(), "onUnregisterResult");
	}
}

/*
 * Downloads an APK in a started service and shows its progress in a custom RemoteViews
 * notification. onCreate configures the "apk" DownloadManager, which allows one download at a
 * time, and registers this service as its listener. onStartCommand then starts the download from
 * the URL and MD5 in the app config. Status callbacks keep the static downloading flag current; on
 * finish the service installs the APK through LoginUtils, removes the notification and stops
 * itself, and any other terminal status also cancels and stops.
 */
package com.briletec.invoice.downloadfile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.briletec.invoice.R;
import com.briletec.model.AppConfigInfo;

import app.invoice.main.util.LoginUtils;
import lib.download.manager.DownloadListener;
import lib.download.manager.DownloadManager;
import lib.download.model.DownloadInfo;
import core.config.AppConfigManager;

public class DownloadFileService extends Service implements DownloadListener
{
	/**
	 * 下载完成后close通知栏
	 */
	private final int notificationId = 1;
	private DownloadManager downloader;
	private RemoteViews notificationView;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Static so other code can check it without a service reference; it is true only for the
	 * pre-download and downloading statuses.
	 */
	public static boolean downloading;
	private final String tag = DownloadFileService.class.getSimpleName();
	private Context context = this;

	private void setupNotification()
	{
		downloader = DownloadManager.getInstance("apk");
		downloader.setListener(this);
		// Limits the manager to one concurrent download, so a repeated start does not run two
		// downloads in parallel.
		downloader.setMaxDownloadCount(1);
		downloader.setFileName("huapiao.apk");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationView = new RemoteViews(getPackageName(), R.layout.gp_down_notification);

		// On Android O and above, notifications need a channel; channel "1" created here matches
		// the setChannelId further down.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){

			NotificationChannel notificationChannel = new NotificationChannel("1", "22",NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(notificationChannel);

		}

		notification = new NotificationCompat.Builder(this).setContent(notificationView)
				.setTicker("\u6b63\u5728\u4e0b\u8f7d").setOngoing(true).setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle("\u4e0b\u8f7d\u4e2d").setContentText("\u6b63\u5728\u4e0b\u8f7d\u8bf7\u7a0d\u7b49")
				.setChannelId("1")
				.setOnlyAlertOnce(true).build();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		setupNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		final AppConfigInfo configInfo = AppConfigManager.getInstance().getConfig();
		// Each start command requests the download again with the configured URL and the expected
		// MD5.
		downloader.download(configInfo.getDOWNLOAD_URL(), "huapiao.apk", false, configInfo.getMD5());

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStatusChanged(
			DownloadInfo task)
	{

		if (task.getStatus() == DownloadInfo.Status.STATUS_DOWNLOAD_PRE)
		{
			downloading = true;
		}else if (task.getStatus() == DownloadInfo.Status.STATUS_DOWNLOAD_PAUSE)
		{
			downloading = false;
		}

		else if (task.getStatus() == DownloadInfo.Status.STATUS_DOWNLOAD_FINISH)
		{

			downloading = false;

			// Finish path: the notification first shows 100 of 100, then the APK install is
			// launched, then the notification is cancelled and the service stops.
			notificationView.setTextViewText(R.id.progressTv, getString(R.string.down_success));

			notificationView.setProgressBar(R.id.progressBar, 100, 100, false);
			notification.contentView = notificationView;
			notificationManager.notify(notificationId, notification);

			//在这里设置完成后的操作

			LoginUtils.installApk(context,task);

			notificationManager.cancel(notificationId);
			stopService(new Intent(getApplicationContext(), DownloadFileService.class));

		}
		else if (task.getStatus() == DownloadInfo.Status.STATUS_DOWNLOADING)
		{

			downloading = true;
		}
		else
		{

			downloading = false;
			notificationManager.cancel(notificationId);

			stopService(new Intent(getApplicationContext(), DownloadFileService.class));
		}
	}

	@Override
	public void onProgress(
			DownloadInfo task)
	{
		// For example, progress 42 shows the down_pro string followed by "42%" and fills the bar
		// to 42 of 100.
		notificationView.setTextViewText(R.id.progressTv, getString(R.string.down_pro) + task.getProgress() + "%");

		notificationView.setProgressBar(R.id.progressBar, 100, task.getProgress(), false);
		notification.contentView = notificationView;
		notificationManager.notify(notificationId, notification);
	}

	@Override
	public void onDestroy()
	{
		// Clears the listener so the manager stops calling back into a destroyed service.
		downloader.setListener(null);
		super.onDestroy();

	}
}

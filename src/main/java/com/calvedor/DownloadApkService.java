/*
 * Runs as an Android service that, when started with a "url" extra, shows a system-level alert
 * asking the user to update. The positive button goes to a StartDownloadListener built with this
 * service and the start id, and the negative one to a CancelDownloadListener. startDownload hands
 * the url to a DownloadApkThread. onCreate builds one ongoing notification with a custom
 * RemoteViews layout, and creates a DownloadHandler for this service; sendMessage packs values
 * into a Message for a handler. createInstallIntent builds the view intent that opens a downloaded
 * APK file for installation.
 */
package com.calvedor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.fangxuntong.R;

import java.io.File;

public class DownloadApkService extends Service {
	int fileSize;
	int downloadProgress = 0;
	String url;
	RemoteViews notificationView = null;
	Notification notification = null;
	NotificationManager notificationManager = null;
	PendingIntent contentIntent = null;	
	Handler handler;
	private Dialog updateDialog;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 获得系统提示栏服务
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 消息体
		notification = new Notification(R.drawable.logo, "开始下载",
				System.currentTimeMillis());
		// 消息体下UI
		notificationView = new RemoteViews(getPackageName(),
				R.layout.notify_download);
		// FLAG_NO_CLEAR together with FLAG_ONGOING_EVENT keep the user from clearing the
		// notification while it is shown, and DEFAULT_SOUND plays the default sound when it is
		// posted.
		notification.flags = Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONGOING_EVENT;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.contentView = notificationView;

		handler = new DownloadHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent arrives when the system restarts the service after killing it; there is no
		// url then, so this start id is stopped at once.
		if (intent == null) {
			stopSelf(startId);
			return super.onStartCommand(intent, flags, startId);
		}
		url = intent.getStringExtra("url");
		updateDialog = createDialog("提示", "有新版本，请更新", new StartDownloadListener(this,
				startId), new CancelDownloadListener(this));
		// TYPE_SYSTEM_ALERT lets a dialog show from a Service, which has no activity window to
		// attach to; it needs the system-alert-window permission.
		updateDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		updateDialog.show();

		return super.onStartCommand(intent, flags, startId);
	}

	private Dialog createDialog(String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		return new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setMessage(message).setPositiveButton("确定", okListener)
				.setNegativeButton("取消", cancelListener).create();
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity context
	 * such as a service.
	 */
	public static Intent createInstallIntent(Context context, File apkFile) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * 启动下载线程
	 */
	void startDownload(int startId,
			final String url) {
		 // Starts a DownloadApkThread given this service and the url, and returns at once while
		 // the thread runs.
		 new DownloadApkThread(this, url).start();
	}

	/************************ 下载方法封装到此 【分割线】 ****************************/

	/**
	 * 判断手机是否连接到网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as unavailable
		// here.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	public void sendMessage(Handler handler, int what, int arg1, int arg2,
			Object obj) {
		// obtainMessage takes a pooled Message already bound to the given handler, so sendToTarget
		// posts it to that handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		msg.sendToTarget();
	}
}

/*
 * Runs on the handler's thread and turns the download thread's codes into updates of the service's
 * custom notification. Code 6 sets up the bar and the size text, and code 4 moves the bar. Code 1
 * switches the notification to an install action and stops the service, and code 5 shows a failure
 * toast and stops the service. Every case edits the same shared notification object, so fields set
 * by one case, such as flags and defaults, carry into the next.
 */
package com.calvedor;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fangxuntong.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadHandler extends Handler {
	final DownloadApkService service;

	DownloadHandler(DownloadApkService downloadApkService) {
		super();
		this.service = downloadApkService;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 下载完成
			// For code 1, msg.obj holds the downloaded APK and arg1 the total size, which is used
			// as both max and progress to fill the bar.
			File apkFile = (File) msg.obj;

			// 更新进度
			service.notification.contentView.setProgressBar(
					R.id.pb_notification_progress, msg.arg1, msg.arg1, false);

			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_msg, "下载完成，点击开始安装");
			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_progress, "100/100");

			// The pending intent opens the installer for the file; FLAG_UPDATE_CURRENT replaces
			// the extras of an earlier intent with the same request code, here the app_name
			// resource id.
			service.contentIntent = PendingIntent.getActivity(
					service.getApplicationContext(), R.string.app_name,
					DownloadApkService.createInstallIntent(service, apkFile),
					PendingIntent.FLAG_UPDATE_CURRENT);

			service.notification.contentIntent = service.contentIntent;
			service.notification.flags = Notification.FLAG_AUTO_CANCEL; // 只要点击就消失，不管三七二十一
			// The progress notification under id 0 is updated first; the same object is then given
			// a title and text, sound is added, and it is posted again under id 2.
			service.notificationManager.notify(0, service.notification);

			service.notification.setLatestEventInfo(service.getApplicationContext(),
					"下载成功", "点击通知栏自动安装", service.contentIntent);

			// 添加声音提示
			service.notification.defaults = Notification.DEFAULT_SOUND;

			service.notificationManager.notify(2, service.notification); // 通知的唯一标示：2
			service.stopSelf();
			break;
		case 4:
			// arg1 is the bytes received so far; the percentage is truncated, so 2,500,000 of
			// 10,000,000 shows 25/100.
			service.notification.contentView.setProgressBar(
					R.id.pb_notification_progress, service.fileSize,
					msg.arg1, false);
			service.notification.flags = Notification.FLAG_AUTO_CANCEL; // 只要点击就消失，不管三七二十一
			service.notification.defaults = Notification.DEFAULT_LIGHTS; // 闪灯

			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_progress,
					(int) (msg.arg1 * 100.00 / service.fileSize) + "/100");

			service.notificationManager.notify(0, service.notification);
			// 更新进度
			break;
		case 5: // 下载失败
			Toast.makeText(service.getApplicationContext(), "下载失败",
					Toast.LENGTH_SHORT).show();
			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_msg, "下载失败");
			service.notification.flags = Notification.FLAG_AUTO_CANCEL; // 只要点击就消失，不管三七二十一
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;
		// The size text uses integer division, so anything under 1 MB shows 0MB and 5,767,168
		// bytes shows 5MB.
		case 6:// 第一次开始下载
			service.notification.contentView.setProgressBar(
					R.id.pb_notification_progress, msg.arg1, 0, false);

			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_msg,
					"正在下载，大小为" + msg.arg1 / 1024 / 1024 + "MB");

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); // 设置时间显示格式

			service.notification.contentView.setTextViewText(
					R.id.tv_notification_show_time,
					sdf.format(new Date(System.currentTimeMillis())));
			// No break follows, so control continues into default, which only breaks.
			service.notificationManager.notify(0, service.notification);
		default:
			break;
		}
	}
}

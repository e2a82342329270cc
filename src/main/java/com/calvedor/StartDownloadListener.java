/*
 * Dialog button handler for DownloadApkService. If the network check fails, it shows a toast and
 * stops the service; otherwise it starts downloading service.url, passing the startId captured
 * when the listener was built.
 */
package com.calvedor;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

class StartDownloadListener implements OnClickListener {
	final DownloadApkService service;
	private final int startId;
	StartDownloadListener(DownloadApkService downloadApkService, int startId) {
		service=downloadApkService;
		this.startId=startId;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (!DownloadApkService.isNetworkAvailable(service.getApplication())) {
			// 当前没有网络，弹出
			Toast.makeText(service.getApplicationContext(), "更新失败，请检查您的网络",
					Toast.LENGTH_SHORT).show();
			service.stopSelf();
		} else {
			service.startDownload(startId, service.url);
		}
	}
}

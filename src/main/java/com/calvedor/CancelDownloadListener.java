/*
 * Dialog button handler that cancels an APK download by stopping the DownloadApkService that runs
 * it.
 */
package com.calvedor;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDownloadListener implements OnClickListener {
	final DownloadApkService service;
	CancelDownloadListener(DownloadApkService downloadApkService) {
		service=downloadApkService;
	}

	public void onClick(DialogInterface dialog, int which) {
		service.stopSelf();
	}
}

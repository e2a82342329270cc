/*
 * Downloads an APK into the public Downloads folder on a background thread. It reports to the
 * service's handler through sendMessage codes: 6 for start with the total size, 4 for bytes so
 * far, 1 for done with the file, and 5 for failure. A file already present with the expected
 * length is reused without downloading. The content length goes into service.fileSize, which
 * DownloadHandler also uses as the progress total.
 */
package com.calvedor;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class DownloadApkThread extends Thread {
	private final String url;
	final DownloadApkService service;
	
	DownloadApkThread(DownloadApkService downloadApkService,String url) {
		super();
		this.service=downloadApkService;
		this.url=url;
	}
	
	public void run() {
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		File apkFile = null;
		try {
			URL url = new URL(DownloadApkThread.this.url);
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(5 * 1000);
			urlConnection.setReadTimeout(20 * 1000);
	        // Requesting the identity encoding keeps the body uncompressed, so getContentLength
	        // matches the number of bytes written and the size check below can hold.
	        urlConnection.setRequestProperty("Accept-Encoding", "identity");
	        service.fileSize = urlConnection.getContentLength();
			
			// The file name is the last path segment of service.url, not this thread's url field;
			// a URL ending in /app/client.apk saves as client.apk.
			String fileName = service.url.substring(service.url.lastIndexOf("/") + 1);
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).toString();// 文件存储路径
			apkFile = new File(path, fileName);
			// If the length is unknown (-1), no existing file can match, so it is deleted and
			// fetched again.
			if (apkFile.exists() && apkFile.length() == service.fileSize) {
				// 文件存在
				service.sendMessage(service.handler, 1, service.fileSize, 0,
						apkFile);
				return;
			} else if (apkFile.exists()) {
				apkFile.delete();
			}
			if (!apkFile.getParentFile().exists()) {
				apkFile.getParentFile().mkdirs();
			}
			// 发送开始下载信息
			service.sendMessage(service.handler, 6, service.fileSize, 0,
					null);

			// The cast needs an http or https URL; any other scheme throws ClassCastException,
			// which the catch reports as message 5.
			int statusCode = ((HttpURLConnection) urlConnection)
					.getResponseCode();
			if (statusCode != HttpURLConnection.HTTP_OK) {
				// 响应异常，弹出提示
				Log.i("tag", "responsecode=" + statusCode);
				Toast.makeText(service.getApplication(), "网络错误,下载失败",
						Toast.LENGTH_SHORT).show();
				service.stopSelf();
				return;
			}
			inputStream = urlConnection.getInputStream();
			fileOutputStream = new FileOutputStream(apkFile);
			byte[] bytes = new byte[8 * 1024];
			int len = 0;
			int current = 0, oldCurrent = 0;// 下载进度,原下载进度
			while (true) {
				len = inputStream.read(bytes);// 读取数据
				if (len == -1) {
					// 下载完成
					break;
				}
				fileOutputStream.write(bytes, 0, len);// 写入文件
				current += len;
				// Progress is posted only after a gain above 1% of the total since the last post;
				// for a 10,000,000-byte file that means a gain above 100,000 bytes, so there are
				// about 100 posts at most.
				if ((current * 1.0 / service.fileSize - oldCurrent * 1.0
						/ service.fileSize) > 0.01) {
					// 只有下载的进度提升1%以上才更新
					service.sendMessage(service.handler, 4, current, 0,
							null);
					oldCurrent = current;
				}
			}
			fileOutputStream.flush();// 刷新输出流
			service.sendMessage(service.handler, 1, service.fileSize, 0,
					apkFile);
		} catch (Exception e) {
			// apkFile is still null here if the failure came before the file object was created.
			service.sendMessage(service.handler, 5, 0, 0, apkFile);// 下载异常
			e.printStackTrace();
		} finally {
			// Streams are closed in finally, so they are released on completion, on early return
			// and on error.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}

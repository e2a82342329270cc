/*
 * Configures the Universal Image Loader singleton once, when the application process starts, so
 * that every later image load in the app shares one setup. The unlimited disk cache lives in a
 * "topnews/Cache" directory obtained from StorageUtils, and cached files are named by the MD5 of
 * their URI. At most three loader threads run, and the newest queued task is processed first.
 */
package com.calvedor.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

//继承Application的好处是，在整个应用的生命周期内，可以执行全局的处理
public class AppApplication extends Application {

	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"topnews/Cache");
		Log.d("cacheDir", cacheDir.getPath());
		// denyCacheImageMultipleSizesInMemory keeps only one decoded size of each image in the
		// memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir)).writeDebugLogs().build();
		// The loader is process-wide, so this init must happen before any display call, and
		// onCreate ensures it does.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppApplication.initImageLoader(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}

package com.calvedor.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.b.a.a.a.a.c;
import com.b.a.b.a.b;
import com.b.a.b.f_2;
import com.b.a.b.g;
import com.b.a.b.i;
import com.b.a.c.d;

import java.io.File;

//继承Application的好处是，在整个应用的生命周期内，可以执行全局的处理
public class AppApplication extends Application {

	public static void initImageLoader(Context context) {
		File cacheDir = d.a(context,
				"topnews/Cache");
		Log.d("cacheDir", cacheDir.getPath());
		g config = new i(context)
				.a(3).b(3)
				.a()
				.a(new com.b.a.a.a.b.c())
				.a(b.LIFO)
				.a(new c(cacheDir)).b().c();
		f_2.a().a(config);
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

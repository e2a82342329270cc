/*
 * Splash screen. onCreate inflates the welcome layout, fades it in and starts an UpdateCheckThread
 * at the same time. goToMain opens MainTabActivity and finishes the splash. Two static helpers are
 * also offered: one returns the app's versionCode and one reads a whole InputStream into a String.
 */
package com.calvedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.fangxuntong.R;
import com.calvedor.tab.MainTabActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @category 欢迎窗口
 */
public class Welcome extends Activity {

	View splashView;

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 1 when the package lookup throws, so callers get a number instead of an exception.
		int versionCode = 1;
		try {
			String pkName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	/**
	 * 转换输入流为字符串
	 * 
	 * @param in
	 * @return
	 */
	public static String readStream(InputStream in) {
		// Returns "" for a null stream or on IOException. The stream is closed either way.
		String result = "";
		if (in != null) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			// Reads in chunks of up to 10240 bytes; only the len bytes actually read are copied
			// each pass.
			byte[] b = new byte[10240];
			int len = 0;
			try {
				while ((len = in.read(b)) != -1) {
					bo.write(b, 0, len);
				}
				in.close();
				// Decodes with the platform default charset because none is given.
				result = new String(bo.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
				try {
					in.close();
				} catch (IOException closing) {
					closing.printStackTrace();
				}
			}
		}
		return result;
	}

	private AlphaAnimation fadeAnimation;

	/**
	 * 窗口欢迎动画
	 */
	private void startFadeAnimation() {
		// Fades from 30% to full opacity over 2000 ms.
		fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
		fadeAnimation.setDuration(2000);
		splashView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
	}

	private void setUpViews() {
	}

	/**
	 * 转到mainTab
	 * 
	 * @see #startFadeAnimation()
	 */
	final void goToMain() {
		// finish() removes the splash from the back stack, so back from the main tabs does not
		// return here.
		startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
		finish();
	}

	/**
	 * 创建欢迎窗口，在其中设置了@setUpViews()、@startFadeAnimation()、@class UpdateCheckThread
	 * 
	 * @see #setUpViews()
	 * @see #startFadeAnimation()
	 * @see class UpdateCheckThread
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splashView = View.inflate(this, R.layout.welcome, null);
		setContentView(splashView);
		setUpViews();
		startFadeAnimation();
		// The update check runs alongside the fade rather than after it.
		new UpdateCheckThread(this).start();
	}

}

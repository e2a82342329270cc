/*
 * Full-screen web page activity. The caller passes "url", "name" (shown as the title) and "type"
 * extras. onCreate requests the progress feature without a title bar and calls initWebView, which
 * enables JavaScript, wide viewport and pinch zoom while hiding the on-screen zoom buttons. It
 * then loads the URL. Page events go to WebviewAppWebViewClient and WebviewAppChromeClient, and
 * the back text goes to WebviewBackClickListener. The back key walks the page history before
 * finishing with result code 100.
 */
package com.calvedor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.fangxuntong.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @category 网页Activity类
 */
public class WebviewAppActivity extends Activity {

	WebView webView;
	ProgressBar progressBar;
	TextView title;
	TextView backButton;

	/**
	 * Starts as "" but onCreate overwrites it with the "type" extra, which is null when the caller
	 * omits it.
	 */
	String type = "";

	/**
	 * 功能设置
	 */
	public void initWebView() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.wv);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 启用js
		webSettings.setSupportZoom(true); // 是否支持zoom
		webSettings.setUseWideViewPort(true);// 设置此属性,可任意比例缩放
		webSettings.setBuiltInZoomControls(true);
		// Build.VERSION.SDK is the API level as a string. Below Honeycomb (API 11), WebSettings
		// has no setDisplayZoomControls, so the buttons are hidden by reflection. From 11 up, the
		// setting hides them while pinch zoom stays enabled.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
			setZoomControlHide(webView);
		} else {
			webView.getSettings().setDisplayZoomControls(false);
		}

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		webView.setWebViewClient(new WebviewAppWebViewClient(this));
		webView.setWebChromeClient(new WebviewAppChromeClient(this));
	}

	/**
	 * 关闭当前Activity窗口
	 * 
	 * @param v
	 */
	public void closeWindow(View v) {
		// Uses the same result code 100 as the back-key exit in onKeyDown.
		setResult(100);
		finish();
	}

	/**
	 * 功能设置
	 * 
	 * @see #initWebView()
	 * @see #closeWindow(View)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = this.getIntent().getStringExtra("type");

		// Window features must be requested before setContentView, which otherwise throws.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webviewapp_layout);

		title = (TextView) findViewById(R.id.title);
		backButton = (TextView) findViewById(R.id.btnfh);
		// 将要显示的url
		String url = getIntent().getStringExtra("url");
		// initWebView is what assigns webView, so it has to run before loadUrl.
		initWebView();
		webView.loadUrl(url);
		String titleText = getIntent().getStringExtra("name");
		title.setText(titleText);
		backButton.setOnClickListener(new WebviewBackClickListener(this));
	}

	/**
	 * 自定义按键事件
	 * 
	 * @see #onKeyDown(int, KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key in both branches, marking it handled; only other keys
		// reach the default handling. For example, on a page reached through a link, back returns
		// to the previous page; on the first page, back finishes with 100.
		boolean ret = true;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(100);
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 通过反射替换WebView的缩放控制器，并隐藏其缩放控件
	 * 
	 * @param mWebView
	 */
	public void setZoomControlGone(View mWebView) {
		// Replaces WebView's private mZoomButtonsController field with a new controller whose zoom
		// controls are hidden. A missing field or a denied access is only printed.
		try {
			Field mZoomButtonsControllerField = WebView.class
					.getDeclaredField("mZoomButtonsController");
			mZoomButtonsControllerField.setAccessible(true);

			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					mWebView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				mZoomButtonsControllerField.set(mWebView,
						mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public void setZoomControlHide(View mWebView) {
		// Calls getZoomButtonsController by name and hides its controls. Any failure, including a
		// missing method or a null controller, is caught and printed, and the buttons then stay
		// visible.
		try {
			@SuppressWarnings("rawtypes")
			Class WebViewClass = Class.forName("android.webkit.WebView");
			@SuppressWarnings("rawtypes")
			Method zoomButtonsControllerMethod = WebViewClass
					.getMethod("getZoomButtonsController");
			ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) zoomButtonsControllerMethod
					.invoke(mWebView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

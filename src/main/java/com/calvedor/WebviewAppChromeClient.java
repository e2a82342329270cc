/*
 * Chrome client for WebviewAppActivity that mirrors page load progress in the activity's progress
 * bar, copies each page title into the R.id.title view, and shows JavaScript alerts in a native
 * dialog whose OK button confirms them through JsAlertConfirmListener.
 */
package com.calvedor;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.fangxuntong.R;

class WebviewAppChromeClient extends WebChromeClient {
    final WebviewAppActivity activity;

    WebviewAppChromeClient(WebviewAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress arrives as 0 to 100; multiplying by 100 maps it onto the window progress scale,
        // e.g. 50 becomes 5000.
        activity.setProgress(newProgress * 100);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);

        // At 100 the bar is hidden and reset to zero so the next load starts empty.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.progressBar.setProgress(0);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        TextView titleTextView = (TextView) activity.findViewById(R.id.title);
        titleTextView.setText(title);
        super.onReceivedTitle(view, title);
    }

    // 屏蔽alert

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // 用原生对话框显示alert，点击确定后确认结果
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("系统提示").setMessage(message)
                    .setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result)).create()
                    .show();
        }
        // Returning true tells the WebView the alert is handled here, whether or not a dialog was
        // shown.
        return true;
    }
}

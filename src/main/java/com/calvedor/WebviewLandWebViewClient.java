/*
 * Page client for WebviewAppLandActivity that keeps a modal loading dialog up from each page start
 * until it finishes, falls back to a bundled welcome page with a toast when loading fails, and
 * hands tel: links to the dialer instead of loading them.
 */
package com.calvedor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebviewLandWebViewClient extends WebViewClient {

    /**
     * Dialog of the current load; onPageStarted creates it and onPageFinished dismisses it.
     */
    ProgressDialog progressDialog;

    final WebviewAppLandActivity activity;

    WebviewLandWebViewClient(WebviewAppLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    // 开始加载网页时要做的工作
    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        // A new start can arrive before the last page finished, so any earlier dialog is closed
        // first to keep only one on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(activity, null, "数据加载中，请稍候...");
        super.onPageStarted(view, url, favicon);
    }

    // 加载网页错误时的处理
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(activity, "加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        // The failed page is replaced by the local asset page, so the WebView's own error page is
        // not left showing.
        view.loadUrl("file:///android_asset/html/welcome.html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts as true so a tel: link is reported as handled and the WebView does not load it;
        // every other URL takes the default answer.
        boolean rVal = true;
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        } else {
            rVal = super.shouldOverrideUrlLoading(view, url);
        }
        return rVal;
    }
}

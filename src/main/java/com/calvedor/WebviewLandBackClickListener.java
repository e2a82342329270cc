/*
 * Back button handler that steps back through the WebView history and, once no earlier page
 * remains, sets result code 100 and closes the activity.
 */
package com.calvedor;

import android.view.View;

class WebviewLandBackClickListener implements View.OnClickListener {
    final WebviewAppLandActivity activity;

    WebviewLandBackClickListener(WebviewAppLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();// 返回前一个页面
        } else {
            activity.setResult(100);
            activity.finish();
        }
    }
}

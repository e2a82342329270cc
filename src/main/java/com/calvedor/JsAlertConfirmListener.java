/*
 * Dialog button listener that confirms a pending JavaScript alert's JsResult, so the page script
 * waiting on alert() resumes.
 */
package com.calvedor;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    private final JsResult result;
    final WebviewAppChromeClient chromeClient;

    JsAlertConfirmListener(WebviewAppChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without this confirm the WebView keeps waiting on the alert.
        result.confirm();
    }
}

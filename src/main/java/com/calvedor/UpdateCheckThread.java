/*
 * Background thread that sends the app's version code to an update endpoint and, when the reply
 * names a package file, starts DownloadApkService with that address.
 */
package com.calvedor;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

class UpdateCheckThread extends Thread {
    final Welcome activity;

    UpdateCheckThread(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = "http://203.0.113.10:9036/hndevelop/APP/Update.ashx?version="
                + Welcome.getVersionCode(activity.getApplication())
                + "&key=YOUR_API_KEY";
        try {
            URL websiteDownLoadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) websiteDownLoadUrl.openConnection();
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                String resultData = Welcome.readStream(conn.getInputStream());
                // The reply counts as an update only if it is non-null, is not "No" in any letter
                // case, and ends in ".apk"; such a reply is passed unchanged as the "url" extra.
                boolean result = (resultData != null);
                result &= !"No".equalsIgnoreCase(resultData);
                if (result && resultData.endsWith(".apk")) {
                    Intent intentUpdate = new Intent(activity,
                            DownloadApkService.class);
                    intentUpdate.putExtra("url", resultData);
                    activity.startService(intentUpdate);
                }
            }
        } catch (Exception ex) {
            // Any network or read failure is only printed, so a failed check leaves the app
            // running with no update started.
            ex.printStackTrace();
        }
    }
}

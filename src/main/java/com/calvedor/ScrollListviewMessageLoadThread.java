/*
 * Background thread that fetches one page of messages for ScrollListviewMessageActivity and posts
 * the parsed rows to its handler.
 */
package com.calvedor;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;

import com.calvedor.util.ApiClient;

class ScrollListviewMessageLoadThread extends Thread {

    final ScrollListviewMessageActivity activity;

    ScrollListviewMessageLoadThread(ScrollListviewMessageActivity scrollListviewMessageActivity) {
        activity = scrollListviewMessageActivity;
    }

    @Override
    public void run() {

        // The current page is read here but only advanced by the handler after success. url must
        // already end in a query string, because &type and &page are appended.
        String resultString = ApiClient.get(activity.url + "&type=" + activity.type + "&page=" + activity.page);
        ArrayList resultList;
        try {
            resultList = activity.parseItems(resultString);
            // Codes sent: 0 carrying the rows when any were parsed, 1 for a null or empty list, 3
            // after a JSONException.
            if (resultList != null && resultList.size() != 0) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 0;
                msg.obj = resultList;
                activity.handler.sendMessage(msg);

            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
}

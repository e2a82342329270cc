/*
 * Background thread that fetches one page for ScrollListviewMessageActivityOld. parseItems returns
 * a flag and leaves the rows in activity.parsed, which this thread forwards to the handler.
 */
package com.calvedor;

import org.json.JSONException;

import com.calvedor.util.ApiClient;

class ScrollListviewMessageOldLoadThread extends Thread {
    final ScrollListviewMessageActivityOld activity;


    ScrollListviewMessageOldLoadThread(ScrollListviewMessageActivityOld activityOld) {
        activity = activityOld;
    }

    public void run() {


        // 列表数据
        String resultString = ApiClient.get(activity.url + "&type=" + activity.type + "&page=" + activity.page);
        try {

            // true sends code 0 with activity.parsed, false sends 1, and a JSONException sends 3.
            boolean tag = activity.parseItems(resultString);
            if (tag) {
                activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.parsed));
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
}

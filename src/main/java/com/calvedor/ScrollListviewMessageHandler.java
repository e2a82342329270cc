/*
 * Applies a page-load result from ScrollListviewMessageLoadThread to the message list, on the
 * thread of the Looper this Handler is bound to.
 */
package com.calvedor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class ScrollListviewMessageHandler extends Handler {
    final ScrollListviewMessageActivity activity;

    ScrollListviewMessageHandler(ScrollListviewMessageActivity scrollListviewMessageActivity) {
        activity = scrollListviewMessageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // These steps run for every code, including 3, so the progress layout and both list
        // indicators always stop.
        activity.processLayout.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (msg.what == 0) {
            if (activity.adapter != null) {
                ArrayList resultList = (ArrayList) msg.obj;

                activity.items.addAll(resultList);
                activity.adapter.notifyDataSetChanged();
            }

            // The page number grows only after a non-empty page, so the next fetch asks for the
            // page that follows.
            activity.page++;
        } else if (msg.what == 1) {
            // An empty first page shows noDataLayout, while an empty later page leaves the list
            // unchanged.
            if (activity.page == 1) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Applies a page-load result from ScrollListviewMessageOldLoadThread to that activity's list, on
 * the thread of the Looper this Handler is bound to.
 */
package com.calvedor;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;

class ScrollListviewMessageOldHandler extends Handler {
    final ScrollListviewMessageActivityOld activity;

    ScrollListviewMessageOldHandler(ScrollListviewMessageActivityOld activityOld) {
        activity = activityOld;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // These steps run for every code, including 3, so the progress layout and list indicators
        // stop on any outcome.
        activity.processLayout.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (msg.what == 0) {
            activity.items.addAll((ArrayList) msg.obj);
            // The adapter is created on the first successful page over the shared items list, so
            // rows added later show up after notifyDataSetChanged.
            if (activity.adapter == null) {
                activity.adapter = new NewsListAdapter(activity, activity.items,
                        R.layout.list_item_common);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            // 页数加一
            activity.page++;
        } else if (msg.what == 1) {
            // Code 1 shows noDataLayout only when page is still 1, meaning no page has loaded yet.
            if (activity.page == 1) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

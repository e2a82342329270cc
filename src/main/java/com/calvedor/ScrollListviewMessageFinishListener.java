/*
 * Click listener that closes ScrollListviewMessageActivity by calling its finish method.
 */
package com.calvedor;

import android.view.View;

class ScrollListviewMessageFinishListener implements View.OnClickListener {
    final ScrollListviewMessageActivity activity;

    ScrollListviewMessageFinishListener(ScrollListviewMessageActivity scrollListviewMessageActivity) {
        activity = scrollListviewMessageActivity;

    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click listener that closes ScrollListviewActivity by calling its finish method.
 */
package com.calvedor;

import android.view.View;

class ScrollListviewFinishListener implements View.OnClickListener {
    final ScrollListviewActivity activity;

    ScrollListviewFinishListener(ScrollListviewActivity scrollListviewActivity) {
        activity = scrollListviewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

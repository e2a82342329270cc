/*
 * Click listener that closes ScrollListviewMessageActivityOld by calling its finish method.
 */
package com.calvedor;

import android.view.View;

class ScrollListviewMessageOldFinishListener implements View.OnClickListener {

    final ScrollListviewMessageActivityOld activity;

    ScrollListviewMessageOldFinishListener(ScrollListviewMessageActivityOld activityOld) {
        activity = activityOld;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

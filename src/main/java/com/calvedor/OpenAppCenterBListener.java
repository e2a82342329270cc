/*
 * On click, starts AppCenterBActivity inside the GroupBTab activity group and shows its window as
 * the group's content, passing no extras.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupBTab;

class OpenAppCenterBListener implements View.OnClickListener {
    final TongjiActivity activity;
    OpenAppCenterBListener(TongjiActivity tongjiActivity) {
        activity = tongjiActivity;
    }
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, AppCenterBActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // GroupBTab.group is static and must already be set when this runs.
        View view = GroupBTab.group.getLocalActivityManager()
                .startActivity("AppCenterBActivity", intent)
                .getDecorView();
        GroupBTab.group.setContentView(view);
    }
}

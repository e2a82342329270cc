/*
 * Click handler for AppCenterAcActivity. It puts AppCenterAActivity back as the content of the
 * GroupATab tab by starting it in the tab's local activity manager, so no separate screen opens.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupATab;

class AppCenterAcBackClickListener implements View.OnClickListener {
    final  AppCenterAcActivity activity;
    AppCenterAcBackClickListener(AppCenterAcActivity appCenterAcActivity) {
        activity = appCenterAcActivity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, AppCenterAActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // GroupATab.group is assigned only in GroupATab.onCreate, so the tab must already be
        // running. The screen is kept under the id given here.
        View view = GroupATab.group.getLocalActivityManager()
                .startActivity("AppCenterAcActivityo", intent)
                .getDecorView();
        GroupATab.group.setContentView(view);
    }
}

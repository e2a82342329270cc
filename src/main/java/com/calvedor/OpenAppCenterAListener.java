/*
 * On click, starts AppCenterAActivity inside the GroupATab activity group, passing type 0 and a
 * display name. It then shows that embedded activity's window as the group's content.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupATab;

class OpenAppCenterAListener implements View.OnClickListener {

    final PhotoSelectActivityNew activity;

    OpenAppCenterAListener(PhotoSelectActivityNew photoSelectActivityNew) {
        activity = photoSelectActivityNew;
    }
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, AppCenterAActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", 0);
        intent.putExtra("name", "项目上报");
        // GroupATab.group is a static reference, so it must already be set when this click runs.
        View view = GroupATab.group.getLocalActivityManager()
                .startActivity("AppCenterAActivity", intent)
                .getDecorView();
        GroupATab.group.setContentView(view);
    }

}

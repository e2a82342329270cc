/*
 * On click, puts MoreActivity back as the content of the GroupDTab tab. It starts MoreActivity in
 * the tab's local activity manager under the id "BindeActivity" and shows its window in place.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupDTab;

class RegisterNormalBackClickListener implements View.OnClickListener {
    final RegisterNormalActivity activity;

    RegisterNormalBackClickListener(RegisterNormalActivity registerNormalActivity) {
        activity = registerNormalActivity;
    }
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MoreActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // GroupDTab.group is assigned only in GroupDTab.onCreate and is null until then, so the
        // tab must already be running.
        View view = GroupDTab.group
                .getLocalActivityManager().startActivity(
                        "BindeActivity", intent).getDecorView();
        GroupDTab.group.setContentView(view);
    }

}

/*
 * On click, returns the GroupDTab tab to MoreActivity. It starts that screen in the tab's local
 * activity manager under the id "BindeActivity" and makes its window the tab's content.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupDTab;

class BindeBackClickListener implements View.OnClickListener {
    final BindeActivity activity;

    BindeBackClickListener(BindeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        // BindeActivity only serves as the context for the intent.
        intent.setClass(activity, MoreActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        View subView = GroupDTab.group.getLocalActivityManager()
                .startActivity("BindeActivity", intent).getDecorView();
        GroupDTab.group.setContentView(subView);
    }
}

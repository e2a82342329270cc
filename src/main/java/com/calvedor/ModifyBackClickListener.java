/*
 * Returns the GroupDTab tab to MoreActivity on click. It uses the id "BindeActivity", the same one
 * used by BindeBackClickListener and RegisterNormalBackClickListener, so all three fill one slot
 * in the tab's local activity manager.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.calvedor.tab.GroupDTab;

class ModifyBackClickListener implements View.OnClickListener {
	final ModifyActivity activity;

	ModifyBackClickListener(ModifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MoreActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window window = GroupDTab.group.getLocalActivityManager()
				.startActivity("BindeActivity", intent);
		final View view = window.getDecorView();
		GroupDTab.group.setContentView(view);
	}
}

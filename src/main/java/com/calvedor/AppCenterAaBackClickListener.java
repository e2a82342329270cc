/*
 * Click handler that brings the group A tab back to the app center. It starts AppCenterAActivity
 * with CLEAR_TOP through the tab's LocalActivityManager under the id "AppCenterAaActivity", then
 * shows that activity's decor view as the tab content.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.calvedor.tab.GroupATab;

class AppCenterAaBackClickListener implements View.OnClickListener {

	final AppCenterAaActivity activity;

	/**
	 * @param act
	 */
	AppCenterAaBackClickListener(AppCenterAaActivity act) {
		activity = act;
	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, AppCenterAActivity.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View myView = GroupATab.group.getLocalActivityManager().startActivity(
				"AppCenterAaActivity", i).getDecorView();
		GroupATab.group.setContentView(myView);

	}

}

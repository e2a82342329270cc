/*
 * Click handler for MoreActivity's logout controls. The cancel button dismisses the dialog
 * registered under the btn_cancel id. The exit button wipes the "LoginUser" preferences, swaps the
 * user and exit buttons for the login button, and closes exitPopup.
 */
package com.calvedor;

import android.content.SharedPreferences;
import android.view.View;

import com.fangxuntong.R;

class MoreActivityClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/**
	 * @param moreActivity
	 */
	MoreActivityClickListener(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	public void onClick(View v) {
		// Clicks on views with any other id fall to default and are ignored.
		switch (v.getId()) {
		case R.id.btn_cancel: {
			activity.dismissDialog(R.id.btn_cancel);
			break;
		}
		case R.id.btn_exit: {
			String FILE_NAME = "LoginUser";
			SharedPreferences settings = activity.getSharedPreferences(
					FILE_NAME, 0);
			// commit() writes the cleared preferences synchronously, so the stored login is gone
			// before the buttons change.
			settings.edit().clear().commit();// 清除所有数据

			activity.userButton.setVisibility(View.GONE);
			activity.exitButton.setVisibility(View.GONE);
			activity.loginButton.setVisibility(View.VISIBLE);

			activity.exitPopup.dismiss();
			break;
		}
		default:
			break;
		}
	}

}

/*
 * Handles the change-password button. Once the activity's input check passes, it encodes the new
 * password, reads the stored user id and type from the "LoginUser" preferences, and starts a
 * background request unless one is already running.
 */
package com.calvedor;

import android.content.SharedPreferences;
import android.view.View;

import com.calvedor.util.Password;

class ChangePwdClickListener implements View.OnClickListener {
	final ModifyActivity activity;

	ChangePwdClickListener(ModifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.validateInput()) {
			String pwd = "" + activity.newPassword.getText();
			pwd = Password.encode(pwd);
			SharedPreferences loginUser = activity.getSharedPreferences(
					"LoginUser", 0);
			// A missing key yields an empty string, and that empty value is still passed on to the
			// request.
			String userId = loginUser.getString("UserID", "");
			String userType = loginUser.getString("UserType", "");
			// only one change request may run at a time
			if (activity.thread == null || !activity.thread.isAlive()) {
				activity.thread = new ChangePwdThread(this, userId, userType,
						pwd);
				activity.thread.start();
			}
		}
	}
}

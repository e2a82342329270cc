/*
 * Handles the skip-binding button by starting FetchPrivateThread in the login activity's worker
 * slot unless a thread there is still alive. response holds that thread's reply and is empty until
 * it returns.
 */
package com.calvedor;

import android.content.DialogInterface;

class SkipBindClickListener implements DialogInterface.OnClickListener {
	String response;
	final LoginHandler loginHandler;

	SkipBindClickListener(LoginHandler loginHandler) {
		this.loginHandler=loginHandler;
		response = "";
	}

	public void onClick(DialogInterface dialog, int which) {
		if (loginHandler.activity.loginThread == null
				|| !loginHandler.activity.loginThread.isAlive()) {
			loginHandler.activity.loginThread = new FetchPrivateThread(this);
			loginHandler.activity.loginThread.start();
		}
	}
}

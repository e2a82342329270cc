/*
 * Starts the phone-binding request when the dialog's bind button is clicked; it reuses the login
 * activity's single worker-thread slot.
 */
package com.calvedor;

import android.content.DialogInterface;

class BindPhoneClickListener implements DialogInterface.OnClickListener {
	final LoginHandler loginHandler;
	BindPhoneClickListener(LoginHandler log) {
		this.loginHandler =log;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		// A new thread starts only when the slot is empty or its last thread has finished, so
		// clicks during a running request are ignored.
		if (loginHandler.activity.loginThread == null
				|| !loginHandler.activity.loginThread.isAlive()) {
			loginHandler.activity.loginThread = new BindPhoneThread(this);
			loginHandler.activity.loginThread.start();
		}
	}
}

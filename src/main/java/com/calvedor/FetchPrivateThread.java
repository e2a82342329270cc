/*
 * Runs when the user skips phone binding. It fetches the permission endpoint's reply and stores it
 * in the listener's response field. It then sends message 10 to the login handler when the reply
 * is exactly "true", and 11 otherwise.
 */
package com.calvedor;

import com.calvedor.util.ApiClient;

class FetchPrivateThread extends Thread {
	final SkipBindClickListener listener;

	FetchPrivateThread(SkipBindClickListener skipBindClickListener) {
		super();
		this.listener = skipBindClickListener;
	}

	public void run() {
		listener.response = ApiClient
				.get("http://203.0.113.10:9036/hndevelop/APP/GetPrivate.ashx?&key="
						+ "YOUR_API_KEY");
		if (listener.response.equals("true")) {
			listener.loginHandler.activity.handler.sendEmptyMessage(10);
		} else {
			listener.loginHandler.activity.handler.sendEmptyMessage(11);
		}
	}
}

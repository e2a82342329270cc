/*
 * Sends the change-password request on a worker thread, using a query URL built from the user id,
 * user type and encoded password. It then reports the result to the activity's handler: 1 when the
 * reply exactly equals the success text, and 0 for any other reply.
 */
package com.calvedor;

import com.calvedor.util.ApiClient;

class ChangePwdThread extends Thread {
	final ChangePwdClickListener owner;
	private final String userId;
	private final String userType;
	private final String password;

	ChangePwdThread(ChangePwdClickListener owner, String userId,
			String userType, String password) {
		super();
		this.owner = owner;
		this.userId = userId;
		this.userType = userType;
		this.password = password;
	}

	@Override
	public void run() {
		String url = "http://203.0.113.10:9036"
				+ "/hndevelop/APP/ChangePwd.ashx?userid=" + userId
				+ "&usertype=" + userType + "&pwd=" + password + "&key="
				+ "YOUR_API_KEY";
		String result = ApiClient.get(url);
		// The result is posted through the handler so that the alert is shown on the handler's
		// thread, not on this worker thread.
		if (result.equals("修改成功！")) {
			owner.activity.modifyHandler.sendEmptyMessage(1);
		} else {
			owner.activity.modifyHandler.sendEmptyMessage(0);
		}
	}
}

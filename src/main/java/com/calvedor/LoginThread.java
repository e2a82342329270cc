/*
 * Fetches activity.loginUrl on a background thread and classifies the reply for the login handler.
 * The wrong-password text sends 0 and the phone-mismatch text sends 2. Otherwise a parsed
 * non-empty user list sends 1, a null or empty list sends 0, and a parse exception sends 99.
 */
package com.calvedor;

import com.calvedor.util.ApiClient;

class LoginThread extends Thread {
	final LoginActivity activity;

	LoginThread(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	public void run() {
		String reString = ApiClient.get(activity.loginUrl);
		if (reString.indexOf("500:密码错误") >= 0) {
			// 用户名密码错误
			activity.handler.sendEmptyMessage(0);
		} else if (reString.indexOf("500:该用户名与绑定的手机号不一致") >= 0) {
			// 用户名与绑定的手机号不一致
			activity.handler.sendEmptyMessage(2);
		} else {
			try {
				// users is assigned before message 1 is sent, so the handler can read
				// users.get(0).
				activity.users = activity.parseUsers(reString);
				if ((activity.users == null) || (activity.users.size() == 0)) {
					// 用户不存在
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				activity.handler.sendEmptyMessage(99);
				e.printStackTrace();
			}
		}
	}
}

/*
 * Turns the request's message code into an alert on the activity's parent. Code 0 reports failure,
 * code 1 reports success, and any other code is ignored.
 */
package com.calvedor;

import android.os.Handler;
import android.os.Message;

class ModifyHandler extends Handler {
	final ModifyActivity activity;

	ModifyHandler(ModifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.showAlert(activity.getParent(), "修改密码失败！");
		} else if (msg.what == 1) {
			activity.showAlert(activity.getParent(), "密码修改成功！");
		}
	}
}

/*
 * On click, starts ChangePhoneThread only if BindeActivity's checkInput passes and no earlier
 * thread is still alive, so repeated taps do not send parallel requests.
 */
package com.calvedor;

import android.view.View;
import android.view.View.OnClickListener;

class PhoneChangeClickListener implements OnClickListener {
	final  BindeActivity activity;
	PhoneChangeClickListener(BindeActivity bindeActivity) {
		this.activity = bindeActivity;
	}
	@Override
	public void onClick(View v) {
		if (!activity.checkInput() ) {
			return;
		}
		if (activity.thread != null && activity.thread.isAlive()) {
			return;
		}
		activity.thread = new ChangePhoneThread(this);
		activity.thread.start();
	}
}

/*
 * Positive-button handler for BaseActivity.showAlert whose empty onClick lets the dialog simply
 * close.
 */
package com.calvedor.base;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	AlertOkListener(BaseActivity baseactivity) {
		owner = baseactivity;
	}

	final BaseActivity owner;
}

package com.calvedor.base;

import android.content.DialogInterface;

/**
 * The handler is empty. The dialog closes by itself when the button is pressed.
 */
class OwnerHolderOkListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	OwnerHolderOkListener(BaseActivity baseactivity) {
		owner = baseactivity;
	}

	final BaseActivity owner;
}

/*
 * Click listener that closes the photo selection activity by calling its finish method on every
 * click.
 */
package com.calvedor;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final PhotoSelectActivity activity;	
	FinishClickListener(PhotoSelectActivity photoSelectActivity){
		super();
		activity = photoSelectActivity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

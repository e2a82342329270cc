/*
 * Click listener bound to MainActivity whose onClick does nothing; it only holds the activity
 * reference.
 */
package com.calvedor;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener1 implements OnClickListener {
	final MainActivity activity;
	EmptyClickListener1(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {

	}
}

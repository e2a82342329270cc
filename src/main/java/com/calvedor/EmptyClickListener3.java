/*
 * Holds a MainActivity reference and ignores every click, since its onClick body is empty.
 */
package com.calvedor;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener3 implements OnClickListener {
	final MainActivity activity;

	EmptyClickListener3(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

	}
}

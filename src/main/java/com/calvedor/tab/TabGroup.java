package com.calvedor.tab;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

/**
 * A tab whose screens swap inside it: it opens with its first screen in its local activity manager.
 */
abstract class TabGroup extends ActivityGroup {

	abstract Class<?> firstScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, firstScreen());
		setContentView(getLocalActivityManager()
				.startActivity(firstScreen().getSimpleName(), intent).getDecorView());
	}
}

package com.calvedor.tab;

import android.os.Bundle;

import com.calvedor.AppCenterAActivity;

public class GroupATab extends TabGroup {
	/** The running instance, through which the tab's screens swap. */
	public static GroupATab group;

	@Override
	Class<?> firstScreen() {
		return AppCenterAActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}
}

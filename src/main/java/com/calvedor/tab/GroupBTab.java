package com.calvedor.tab;

import android.os.Bundle;

import com.calvedor.AppCenterBActivity;

public class GroupBTab extends TabGroup {
	/** The running instance, through which the tab's screens swap. */
	public static GroupBTab group;

	@Override
	Class<?> firstScreen() {
		return AppCenterBActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}
}

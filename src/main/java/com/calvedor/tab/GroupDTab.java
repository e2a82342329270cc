package com.calvedor.tab;

import android.os.Bundle;

import com.calvedor.MoreActivity;

public class GroupDTab extends TabGroup {
	/** The running instance, through which the tab's screens swap. */
	public static GroupDTab group;

	@Override
	Class<?> firstScreen() {
		return MoreActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}
}

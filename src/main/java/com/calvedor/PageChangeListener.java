package com.calvedor;

import android.support.v4.view.bn;

class PageChangeListener implements bn {
	final MainActivity activity;
	PageChangeListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void a(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
	}

	@Override
	public void b(int arg0) {

	}
}

/*
 * Keeps MainActivity's tabs in step with swipes: when a page is selected it sets that pager item
 * and highlights the matching tab, and the scroll callbacks are ignored.
 */
package com.calvedor;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	PageChangeListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}

/*
 * Page change listener for PhotoActivity's pager whose three callbacks are all empty, so page
 * selection and scrolling trigger nothing here.
 */
package com.calvedor;

class PhotoPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final PhotoActivity activity;	
	PhotoPageChangeListener(PhotoActivity photoActivity){
		super();
		activity = photoActivity;
	}
	@Override
	public void onPageSelected(int value) {
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int value) {
	}
}

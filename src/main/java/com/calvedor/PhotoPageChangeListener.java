package com.calvedor;

/**
 * All three callbacks are empty, so page changes trigger nothing.
 */
class PhotoPageChangeListener implements android.support.v4.view.bn{

	final PhotoActivity activity;	
	PhotoPageChangeListener(PhotoActivity photoActivity){
		super();
		activity = photoActivity;
	}
	@Override
	public void a(int value) {
	}
	@Override
	public void a(int position, float offset, int offsetPixels) {
	}
	@Override
	public void b(int value) {
	}
}

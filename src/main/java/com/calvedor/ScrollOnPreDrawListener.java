/*
 * Scrolls thumbnailScroll horizontally to a pixel offset just before its next draw, then
 * unregisters itself so it fires once; returning false cancels that draw pass.
 */
package com.calvedor;

import android.view.ViewTreeObserver;

class ScrollOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener{

	final PhotoSelectActivity activity;	
	ScrollOnPreDrawListener(PhotoSelectActivity photoSelectActivity, int position){
		super();
		activity = photoSelectActivity;
		this.position = position;
	}
	@Override
	public boolean onPreDraw() {
		activity.thumbnailScroll.scrollTo(position, 0);
		activity.thumbnailScroll.getViewTreeObserver().removeOnPreDrawListener(this);
		return false;
	}
	private final int position;
}

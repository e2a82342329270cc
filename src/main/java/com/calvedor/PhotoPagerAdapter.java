package com.calvedor;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {

	final PhotoActivity activity;	
	public PhotoPagerAdapter(PhotoActivity photoActivity, ArrayList<View> views) {
		super();
		activity = photoActivity;
		this.views = views;
		// count is fixed at construction. Views added to the list later are not counted.
		count = views == null ? 0 : views.size();
	}

	// number of pages
	@Override
	public int getCount() {
		return count;
	}

	// POSITION_NONE: the page position is never kept
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	// adds the page view to the pager
	@Override
	public Object instantiateItem(View container, int position) {
		// addView throws if the view already has a parent. That exception is swallowed and the
		// same view is still returned.
		try {
			((ViewPager) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		// Positions wrap by modulo. For example, with 5 views, position 7 gives views.get(2).
		return views.get(position % count);
	}

	// removes the page view from the pager
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % count));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key object is its own view, as the page-adding method returns.
		return view == object;
	}

	@Override
	public void finishUpdate(View container) {
		
	}
	
	private ArrayList<View> views;
	private int count;
}

/*
 * Removes the photo at one grid position from PhotoActivity.photos and from the activity's
 * parallel lists, then refreshes the grid.
 */
package com.calvedor;

import android.view.View;

class PhotoRemoveClickListener implements View.OnClickListener {

	final PhotoGridAdapter adapter;	
	PhotoRemoveClickListener(PhotoGridAdapter photoGridAdapter, int position){
		super();
		adapter = photoGridAdapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		PhotoActivity.photos.remove(position);
		// The bitmap is recycled before it is removed; the index-aligned lists must all lose the
		// same position to stay in step.
		adapter.activity.selectedBitmaps.get(position).recycle();
		adapter.activity.selectedBitmaps.remove(position);
		adapter.activity.uploadedFlags.remove(position);
		adapter.activity.imagePaths.remove(position);
		adapter.activity.refreshGrid();
	}
	private final int position;	
}

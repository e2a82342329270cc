package com.calvedor;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture from the gallery for the photo report screen, then closes the popup.
 */
class GalleryPickListener implements View.OnClickListener {

	final PhotoPopupWindow popup;

	GalleryPickListener(PhotoPopupWindow photoPopupWindow) {
		popup = photoPopupWindow;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		popup.activity.startActivityForResult(intent, PhotoSelectActivity.PICK_PICTURE);
		popup.dismiss();
	}
}

package com.calvedor;

import android.view.View;

class TakePictureListener implements View.OnClickListener {

    final PhotoPopupWindow popup;
    TakePictureListener(PhotoPopupWindow photoPopupWindow) {
        popup = photoPopupWindow;
    }
    public void onClick(View v) {

        // Launches the camera through the popup's activity, then dismisses the popup whichever way
        // the camera ends.
        popup.activity.takePicture();
        popup.dismiss();
    }

}

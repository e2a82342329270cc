/*
 * Click listener that closes the PhotoPopupWindow it was built with by calling its dismiss method.
 */
package com.calvedor;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final PhotoPopupWindow dialog;

    DialogCancelListener(PhotoPopupWindow photoPopupWindow) {
        dialog = photoPopupWindow;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}

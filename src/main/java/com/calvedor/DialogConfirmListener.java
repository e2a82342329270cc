package com.calvedor;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

    final PhotoPopupWindow dialog;
    DialogConfirmListener(PhotoPopupWindow photoPopupWindow) {
        dialog = photoPopupWindow;
    }
    public void onClick(View v) {

        dialog.activity.handlePopupConfirm();
        dialog.dismiss();
    }

}

/*
 * Negative-button handler of the submit confirmation dialog; onClick does nothing, so the dialog
 * just closes and nothing is sent.
 */
package com.calvedor;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener {

    final RegisterSubmitClickListener listener;

    RegisterDialogCancelListener(RegisterSubmitClickListener registerSubmitClickListener) {
        listener = registerSubmitClickListener;
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}

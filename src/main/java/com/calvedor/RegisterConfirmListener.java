/*
 * Positive-button handler of the submit confirmation dialog, which launches the registration
 * request.
 */
package com.calvedor;

import android.content.DialogInterface;

class RegisterConfirmListener implements DialogInterface.OnClickListener {

    final RegisterSubmitClickListener listener;

    RegisterConfirmListener(RegisterSubmitClickListener registerSubmitClickListener) {
        listener = registerSubmitClickListener;

    }

    public void onClick(DialogInterface dialog, int which) {
        // A new RegisterThread starts only when none exists or the last one has finished, so
        // repeated confirms while a request runs send no second registration.
        if (listener.activity.thread == null
                || !listener.activity.thread.isAlive()) {
            listener.activity.thread = new RegisterThread(this);
            listener.activity.thread.start();
        }
    }

}

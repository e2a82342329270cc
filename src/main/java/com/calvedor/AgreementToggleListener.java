/*
 * Flips the register screen's agreed flag on each click and shows accessPassword in black once it
 * becomes true and in white once it becomes false, so the color always tracks the flag.
 */
package com.calvedor;

import android.graphics.Color;
import android.view.View;

class AgreementToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementToggleListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    public void onClick(View arg0) {
        if (!activity.agreed) {
            activity.accessPassword.setTextColor(Color.BLACK);
            activity.agreed = true;
        }else {
            activity.accessPassword.setTextColor(Color.WHITE);
            activity.agreed = false;
        }
    }
}

/*
 * Click listener on the register screen that opens RegisterNormalActivity as a new, separate
 * activity.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

class OpenRegisterNormalListener implements View.OnClickListener {
    final RegisterActivity activity;

    OpenRegisterNormalListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterNormalActivity.class));
    }

}

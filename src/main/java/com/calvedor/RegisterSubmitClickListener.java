/*
 * Click handler for the register form's submit button: it checks the input and then asks for
 * confirmation before anything is sent.
 */
package com.calvedor;

import android.app.AlertDialog;
import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final  RegisterNormalActivity activity;

    RegisterSubmitClickListener(RegisterNormalActivity registerNormalActivity) {
        activity = registerNormalActivity;
    }
    public void onClick(View v) {
        // When validateInput returns false, no dialog appears. When it returns true, the dialog is
        // built on the parent activity, and its OK button leads to RegisterConfirmListener
        // starting the request.
        if (activity.validateInput()) {
            new AlertDialog.Builder(activity.getParent())
                    .setTitle("系统提示！")
                    .setMessage("您确定要提交吗？")
                    .setPositiveButton("确定",
                            new RegisterConfirmListener(this))
                    .setNegativeButton("取消",
                            new RegisterDialogCancelListener(this)).create()
                    .show();
        }
    }

}

/*
 * Handler for a BindeActivity that maps the what code of each message to a fixed text and passes
 * it, with the activity's parent, to showAlert: 0, 2, 3, 4 and 99 report failures, 1 reports a
 * submitted request, and any other code is ignored.
 */
package com.calvedor;

import android.os.Handler;
import android.os.Message;

class BindeMessageHandler extends Handler {
    final BindeActivity activity;

    BindeMessageHandler(BindeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.showAlert(activity.getParent(), "该用户不存在！");
        } else if (msg.what == 2) {
            activity.showAlert(activity.getParent(), "密码错误！");
        } else if (msg.what == 3) {
            activity.showAlert(activity.getParent(), "绑定时出现错误，请联系管理员！");
        } else if (msg.what == 4) {
            activity.showAlert(activity.getParent(), "对不起，该手机号也被绑定！");
        } else if (msg.what == 1) {// 提交成功
            activity.showAlert(activity.getParent(), "提交申请成功！");
        } else if (msg.what == 99) {
            activity.showAlert(activity.getParent(), "账号或密码错误！");
        }
    }
}

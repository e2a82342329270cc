/*
 * Turns the result code of a registration request into an alert on the register screen. The
 * success code also navigates to the More screen inside the GroupD tab.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.calvedor.tab.GroupDTab;

class RegisterResultHandler extends Handler {

    final RegisterNormalActivity activity;

    RegisterResultHandler(RegisterNormalActivity registerNormalActivity) {
        activity = registerNormalActivity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        Log.i("what", msg.what + "");
        // Codes map to alerts: 0 wrong account or password, 3 registration error, 4 account
        // already registered, 5 phone number already registered, 1 success, 99 system error. Any
        // other code shows nothing.
        if (msg.what == 0) {
            // Each alert uses getParent() as its context.
            activity.showAlert(activity.getParent(), "账号或密码错误！");
        } else if (msg.what == 3) {
            activity.showAlert(activity.getParent(), "注册时出现错误，请联系管理员！");
        } else if (msg.what == 4) {
            activity.showAlert(activity.getParent(), "账号已经注册！");
        } else if (msg.what == 5) {
            activity.showAlert(activity.getParent(), "该手机号已经被注册！");
        } else if (msg.what == 1) {
            activity.showAlert(activity.getParent(), "注册成功！");
            // On success the intent is kept in activity.intent, and the started MoreActivity
            // window replaces the GroupDTab content. GroupDTab.group must already be set.
            activity.intent = new Intent(activity.getParent(), MoreActivity.class);
            android.view.View v = GroupDTab.group
                    .getLocalActivityManager().startActivity("MoreActivity",
                            activity.intent).getDecorView();
            GroupDTab.group.setContentView(v);
        } else if (msg.what == 99) {
            activity.showAlert(activity.getParent(), "系统错误！");
        }
    }
}

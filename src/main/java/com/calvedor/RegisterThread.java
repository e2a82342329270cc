/*
 * Background thread that sends the registration form to the server in one HTTP GET. It reports the
 * outcome as a message code to the activity's handler, which shows the result on the UI.
 */
package com.calvedor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.calvedor.util.ApiClient;
import com.calvedor.util.Password;

class RegisterThread extends Thread {
    final  RegisterConfirmListener listener;
    RegisterThread(RegisterConfirmListener registerConfirmListener) {
        listener = registerConfirmListener;
    }
    @Override
    public void run() {
        // The password is sent as encoded by Password.encode, not as typed.
        String accessPasswordString = Password.encode(listener.listener.activity.passwordEdit
                .getText().toString());

        String url;
        String email = "";
        String phone = "";
        // Email and phone are URL-encoded as UTF-8 so characters such as @ or + survive in the
        // query string. If encoding threw, they would stay as empty strings.
        try {
            email = URLEncoder.encode(
                    listener.listener.activity.emailEdit.getText().toString(), "utf-8");
            phone = URLEncoder.encode(
                    listener.listener.activity.phoneEdit.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The phone number is sent as the username. deviceId is appended as telseq without URL
        // encoding.
        url = "http://203.0.113.10:9036/portal/APP/RegCustomer.ashx?" + "username="
                + phone
                + "&email=" + email + "&password="
                + accessPasswordString + "&telseq="
                + listener.listener.activity.deviceId + "&key=YOUR_API_KEY";

        // 注册方法
        String result = ApiClient.get(url);

        // Only exact server replies are matched: account exists gives 4, phone taken gives 5,
        // success gives 1. Any other text gives 3.
        if (result.equals("500:用户代码已经存在！")) {
            // 帐号已经注册
            listener.listener.activity.handler.sendEmptyMessage(4);
        } else if (result.equals("该手机号已经被注册")) {
            listener.listener.activity.handler.sendEmptyMessage(5);
        } else if (result.equals("注册成功")) {
            listener.listener.activity.handler.sendEmptyMessage(1);
        } else {
            listener.listener.activity.handler.sendEmptyMessage(3);
        }
    }
}

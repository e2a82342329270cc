/*
 * Rebinds an account on a background thread. It sends the typed phone/account, the encoded
 * password and the activity's phone value to the change-phone endpoint. The server's exact reply
 * then becomes a handler message: 4 if the phone is already bound, 0 for an unknown user code, 2
 * for a wrong password, 1 on success, and 3 for anything else.
 */
package com.calvedor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.calvedor.util.ApiClient;
import com.calvedor.util.Password;

class ChangePhoneThread extends Thread {
	final PhoneChangeClickListener listener;

	ChangePhoneThread(PhoneChangeClickListener phoneChangeClickListener) {
		super();
		this.listener = phoneChangeClickListener;
	}

	public void run() {
		// The password goes through Password.encode before it is placed in the query string.
		String upwd = Password.encode(listener.activity.pwdEdit.getText()
				.toString());
		String username = "";
		try {
			// If URL-encoding throws, username stays empty and the request is still sent.
			username = URLEncoder.encode(listener.activity.phoneEdit.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder url = new StringBuilder();
		url.append("http://203.0.113.10:9036/hndevelop/APP/ChangePhoneno.ashx?username=")
				.append(username).append("&pwd=")
				.append(upwd).append("&telseq=").append(listener.activity.phone)
				.append("&key=").append("YOUR_API_KEY");
		String result = ApiClient.get(url.toString());
		if (result.equals("500:该手机号已被绑定！")) {
			listener.activity.handler.sendEmptyMessage(4);
		} else if (result.equals("500:用户代码不存在")) {
			listener.activity.handler.sendEmptyMessage(0);
		} else if (result.equals("500:密码错误！")) {
			listener.activity.handler.sendEmptyMessage(2);
		} else if (result.equals("绑定成功")) {
			listener.activity.handler.sendEmptyMessage(1);
		} else {
			listener.activity.handler.sendEmptyMessage(3);
		}
	}
}

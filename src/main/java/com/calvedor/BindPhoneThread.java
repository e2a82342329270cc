/*
 * Sends the login account, the user's level value and the device id to the bind-phone endpoint on
 * a background thread. It reports the outcome to the login activity's handler as a message code: 4
 * if the phone is already bound, 7 if bound, 0 if the user does not exist, and 8 for any other
 * reply. On success it first stores the current user's fields in the LoginUser preferences and
 * maps the level value to a type name. LoginHandler relies on that, because its message 7 branch
 * moves on without saving the user itself.
 */
package com.calvedor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.calvedor.util.ApiClient;

class BindPhoneThread extends Thread {
	final BindPhoneClickListener listener;

	BindPhoneThread(BindPhoneClickListener bindPhoneClickListener) {
		super();
		listener = bindPhoneClickListener;
	}

	public void run() {
		String username = "";
		try {
			// The account text is URL-encoded so characters such as & or spaces cannot break the
			// query string; if encoding throws, username stays empty.
			username = URLEncoder.encode(listener.loginHandler.activity.accountEdit.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder url = new StringBuilder();
		// The usertype parameter carries getImageUrl, which this code treats as the user's level
		// code, 1 to 6.
		url.append("http://203.0.113.10:9036/hndevelop/APP/BindPhone.ashx?username=")
				.append(username)
				.append("&usertype=")
				.append(listener.loginHandler.activity.user.getImageUrl())
				.append("&telseq=").append(listener.loginHandler.activity.deviceId)
				.append("&key=").append("YOUR_API_KEY");

		// 日志中不输出key
		Log.i("手机绑定URL：", url.substring(0, url.indexOf("&key=")));
		// Replies are matched by exact string equality, so any wording other than the three known
		// replies ends in message 8.
		String result = ApiClient.get(url.toString());
		if (result.equals("500:该手机号已被绑定！")) {
			// 失败
			listener.loginHandler.activity.handler.sendEmptyMessage(4);
		} else if (result.equals("绑定成功")) {
			// 系统保存用户信息
			SharedPreferences share = listener.loginHandler.activity.getSharedPreferences(
					"LoginUser", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			// 判断用户类型
			if (listener.loginHandler.activity.user.getImageUrl().equals("2")) {
				listener.loginHandler.activity.user.setSummary("EntUser");
			} else if (listener.loginHandler.activity.user.getImageUrl().equals("3")) {
				listener.loginHandler.activity.user.setSummary("GovUser");
			} else if (listener.loginHandler.activity.user.getImageUrl().equals("1")) {
				listener.loginHandler.activity.user.setSummary("Youke");
			} else if (listener.loginHandler.activity.user.getImageUrl().equals("4")) { // 高级
				listener.loginHandler.activity.user.setSummary("Highent");
			} else if (listener.loginHandler.activity.user.getImageUrl().equals("5")) {
				listener.loginHandler.activity.user.setSummary("Vip");
			}else if (listener.loginHandler.activity.user.getImageUrl().equals("6")) {
				listener.loginHandler.activity.user.setSummary("Leader");
			}

			// Getter names do not match the keys, for example getTitle is stored as UserID and
			// getAuthor as UserCode; LoginHandler writes the same keys and must be kept in step.
			editor.putString("UserID", listener.loginHandler.activity.user.getTitle());
			editor.putString("UserCode", listener.loginHandler.activity.user.getAuthor());
			editor.putString("UserName", listener.loginHandler.activity.user.getContent());
			editor.putString("UserLevel", listener.loginHandler.activity.user.getImageUrl());
			editor.putString("UserType", listener.loginHandler.activity.user.getSummary());
			editor.putString("ProvinceID", listener.loginHandler.activity.user.getDate());
			editor.putString("CityID", listener.loginHandler.activity.user.getSource());
			editor.putString("CountyID", listener.loginHandler.activity.user.getUrl());
			// commit writes synchronously, so the stored user is saved before message 7 tells the
			// UI to move on.
			editor.commit();

			listener.loginHandler.activity.handler.sendEmptyMessage(7);
		} else if (result.equals("该用户不存在！")) {
			// 登录错误
			listener.loginHandler.activity.handler.sendEmptyMessage(0);
		} else {
			// 绑定出错
			listener.loginHandler.activity.handler.sendEmptyMessage(8);
		}

	}
}

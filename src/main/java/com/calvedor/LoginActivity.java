/*
 * Shows the login screen inside the GroupDTab activity group. onCreate inflates the layout, looks
 * up views, wires listeners, pre-fills the account from the "UserInfo" preferences and reads the
 * device id. Pressing login checks both fields, encodes the password with Password.encode and the
 * account for a URL, builds loginUrl with the device id, and starts a LoginThread. The back and
 * register views instead swap the group's content to another activity. LoginThread and
 * LoginHandler are given this activity, so they can reach its package-visible fields. parseUsers
 * turns a login reply into a list of ArticleInfo records.
 */
package com.calvedor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.ArticleInfo;
import com.calvedor.tab.GroupDTab;
import com.calvedor.util.Password;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**************************************************************
 * Description: 用户登录
**************************************************************/
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
	private Button registerButton;
	private Button loginButton;	
	private ToggleButton showPasswordToggle;
	private ImageView logoView;
	private ImageView moreView;
	EditText accountEdit;
	EditText passwordEdit;
	CheckBox saveUserCheck;
	
	List users;
	
	private String accountText; //帐号
	private String passwordText; //密码
	private TextView backView;
	Intent nextScreenIntent;
	
	private boolean loggingIn = false;
	
	String loginUrl = "";
	
	Thread loginThread;
	
	/*用于与调用者通信*/
	Handler handler = new LoginHandler(this);
	ArticleInfo user;
	
	String deviceId = "";
	
    final String readDeviceId() {
        // Needs the phone-state permission; the id is logged with a trailing space and stored as
        // is.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String id=tm.getDeviceId();
        Log.e("DEVICE_ID ", id+" "); 
        return id;
    }

	/** 启动登录用户线程 */
	private void startLoginThread()
	{
		// A new login thread starts only if none exists or the last one has finished, so taps
		// while a request is in flight start nothing.
		if (loginThread == null || !loginThread.isAlive())
		{
			loginThread = new LoginThread(this);
			loginThread.start();
		}
	}
	
	/** 解析登录用户数据 */
	public List parseUsers(String json) throws JSONException {
		// A null or empty reply gives null rather than an empty list, so callers have to check for
		// null.
		if (json == null|| json.length() == 0) {
			return null;
		}
		List users = new ArrayList();
		// The reply is a single JSON object; wrapping it in brackets lets it parse as an array,
		// e.g. {"UserID":"7"} becomes [{"UserID":"7"}] with length 1.
		JSONArray jsonArray = new JSONArray("[" + json + "]");
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			ArticleInfo user = new ArticleInfo(jsonObj.optString("UserID"),
					                     jsonObj.optString("UserCode"),
					                     jsonObj.optString("UserName"),
					                     jsonObj.optString("ProvinceID"),
					                     jsonObj.optString("CityID"),
					                     jsonObj.optString("CountyID"),
					                     jsonObj.optString("UserLevel"),
					                     jsonObj.optString("UserType"),
					                     jsonObj.optString("TelSeq"));
			// optString turns a JSON null into the text "null", so a null UserID, UserCode or
			// UserName makes the whole result null instead of a partial list.
			if ("null".equals(jsonObj.optString("UserID")) || "null".equals(jsonObj.optString("UserCode")) || "null".equals(jsonObj.optString("UserName"))) {
				return null;
			}
			users.add(user);
		}
		return users;
	}

	protected void initViews() {
		logoView         = (ImageView) findViewById(R.id.logo);
		moreView         = (ImageView) findViewById(R.id.login_more);
		accountEdit      = (EditText) findViewById(R.id.loginaccount);
		passwordEdit     = (EditText) findViewById(R.id.loginpassword);
		
		showPasswordToggle  = (ToggleButton) findViewById(R.id.isShowPassword);
		loginButton         = (Button) findViewById(R.id.login);
		registerButton      = (Button) findViewById(R.id.register);
		saveUserCheck       = (CheckBox)findViewById(R.id.chkSaveUser);
		
		// Read once when the views are found, before the user types; onClick reads the edit fields
		// directly instead.
		passwordText        = passwordEdit.getText().toString();
		accountText         = accountEdit.getText().toString();
		backView            = (TextView) findViewById(R.id.btnfh);
	}
	
	protected void bindListeners() {		
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Back reopens MoreActivity through the group's LocalActivityManager under the id
		// "LoginActivity" and shows its decor view as the group's content.
		case R.id.btnfh: {
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, MoreActivity.class).
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = GroupDTab.group.getLocalActivityManager().
			                    startActivity("LoginActivity", intent);
			View more = window.getDecorView();
			GroupDTab.group.setContentView(more);
			break;
		}
		case R.id.register: {
			// Built on the parent activity, since this screen runs inside the activity group.
			nextScreenIntent = new Intent(getParent(), RegisterNormalActivity.class);
			Window window = GroupDTab.group.getLocalActivityManager().
			                    startActivity("RegisterNormalActivity", nextScreenIntent);
			View register = window.getDecorView();
			GroupDTab.group.setContentView(register);
			break;
		}
		case R.id.login: {
			String userName = accountEdit.getText().toString();
			// The password is encoded up front, but the empty test below checks the raw text, so
			// an empty entry is still caught.
			String password = Password.encode(passwordEdit.getText().toString());
			if (TextUtils.isEmpty(userName)) {
				showAlert(getParent(), "账号必须输入！");
			} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				showAlert(getParent(), "密码必须输入！");
			} else {
				try {
					// UTF-8 is always supported by Java, so the catch is not reached in practice
					// and userName stays encoded.
					userName = URLEncoder.encode(userName, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Set before startLoginThread so it is in place when a thread is created; if a
				// thread is still alive, the new URL is stored but no new request starts.
				loginUrl = "http://203.0.113.10:9036/portal/APP/Login.ashx?"
						+ "username=" + userName + "&password=" + password
						+ "&telseq=" + deviceId
						+ "&key=YOUR_API_KEY";
				startLoginThread();
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_loyout);
		initViews();
		bindListeners();
		// Only the saved account name is restored; the password field stays empty.
		SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String uname = preferences.getString("UserLogin", ""); 
		accountEdit.setText(uname);
		deviceId = readDeviceId();
	}
}

/*
 * Collects the registration form and checks it before submission. onCreate binds the fields, reads
 * the device id through TelephonyManager, and wires the back and submit buttons to listener
 * classes that receive this activity. validateInput is the gate that reports the first problem in
 * an alert. handler is a RegisterResultHandler bound to this activity.
 */
package com.calvedor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;

public class RegisterNormalActivity extends BaseActivity {
	EditText emailEdit, phoneEdit;
	EditText  passwordEdit;
	private EditText confirmPasswordEdit; 
	private Button registerButton; 
	private TextView backButton; // 标题栏的返回按钮
	/**
	 * Replaced in onCreate by readDeviceId, which can yield null; validateInput treats null and
	 * empty alike and refuses registration.
	 */
	String deviceId = "";

	/**
	 * Logs the value it gets, so the id appears in the device log on every screen start.
	 */
	private String readDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String id = telephonyManager.getDeviceId();
		Log.e("DEVICE_ID ", "" + id + " ");
		return id;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_normal_loyout);
		bindViews();
		deviceId = readDeviceId();
		backButton.setOnClickListener(new RegisterNormalBackClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	protected void bindViews() {
		emailEdit = (EditText) findViewById(R.id.textEmailAddress);
		phoneEdit = (EditText) findViewById(R.id.phone);
		passwordEdit = (EditText) findViewById(R.id.textPassword1);
		confirmPasswordEdit = (EditText) findViewById(R.id.textPassword2);
		registerButton = (Button) findViewById(R.id.register);
		backButton = (TextView) findViewById(R.id.btnfh);

	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, showing one alert on the parent
	 * activity: the two identity fields, the confirmation, the password, their equality, then the
	 * device id. For example, two filled but different passwords give the mismatch alert and
	 * false, and the device id is never checked. Returns true only when every check passes.
	 */
	final boolean validateInput() {
		boolean valid = false;
		if (TextUtils.isEmpty(emailEdit.getText())) {
			showAlert(getParent(), "姓名不能为空！");
		} else if (TextUtils.isEmpty(phoneEdit.getText())) {
			showAlert(getParent(), "用户名不能为空！");
		} else if (TextUtils.isEmpty(confirmPasswordEdit.getText())) {
			showAlert(getParent(), "确认密码不能为空！");
		} else if (TextUtils.isEmpty(passwordEdit.getText())) {
			showAlert(getParent(), "密码不能为空！");
		} else if (!TextUtils.equals(passwordEdit.getText(),
				confirmPasswordEdit.getText())) {
			showAlert(getParent(), "两次密码不一样！");
		} else if (deviceId == null || deviceId.equals("")) {
			showAlert(getParent(), "不能获取你的手机号，不能注册！");
		} else {
			valid = true;
		}
		return valid;
	}

	Intent intent;
	Handler handler = new RegisterResultHandler(this);
	Thread thread;

	
}

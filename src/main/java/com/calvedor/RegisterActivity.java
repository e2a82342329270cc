/*
 * Shows the registration screen with a mobile field, an agreement toggle and a register button.
 * onCreate binds the views first because setListeners reads mobileEdit and attaches
 * AgreementToggleListener and OpenRegisterNormalListener, each given this activity.
 */
package com.calvedor;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
	private EditText mobileEdit;
	private ImageButton checkBox;
	Button accessPassword; // 获取密码
	private Button registerButton; // 注册按钮
	private String mobile;
	boolean agreed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_loyout);
		bindViews();
		setListeners();

	}

	protected void bindViews() {
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		checkBox = (ImageButton) findViewById(R.id.checkBox);
		accessPassword = (Button) findViewById(R.id.access_password);
		registerButton = (Button) findViewById(R.id.register_mormal);
	}

	protected void setListeners() {
		// Reads the field only once, when the listeners are attached, so mobile keeps the text
		// present at that moment and not later input.
		mobile = mobileEdit.getText().toString();
		checkBox.setOnClickListener(new AgreementToggleListener(this));
		registerButton.setOnClickListener(new OpenRegisterNormalListener(this));
	}
}

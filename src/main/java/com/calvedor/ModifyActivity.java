/*
 * Shows the change-password form inside the GroupDTab activity group. onCreate inflates the
 * layout, looks up the three password fields, the back view and the submit button, and attaches
 * ModifyBackClickListener and ChangePwdClickListener, both given this activity. validateInput and
 * the package-visible newPassword, modifyHandler and thread fields can be reached by those
 * listeners and ModifyHandler in the same package. A back key-down is consumed, and onBackPressed
 * swaps the group's content to MoreActivity.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;
import com.calvedor.tab.GroupDTab;

public class ModifyActivity extends BaseActivity{

	EditText newPassword;
	Handler modifyHandler = new ModifyHandler(this);
	private EditText oldPassword;
	private EditText confirmPassword;
	private TextView backView;
	private Button registerButton;
	Thread thread;
	
	/**
	 * Checks run in order and only the first problem is shown; true comes back only when all three
	 * fields are filled and the two new entries match as text, e.g. "abc1" and "abc1".
	 */
	final boolean validateInput() { 
		if(TextUtils.isEmpty(oldPassword.getText())) {
		   showAlert(getParent(), "旧密码不能为空！");
		} else if(TextUtils.isEmpty(newPassword.getText())) {
		   showAlert(getParent(), "新密码不能为空！");
		} else if(TextUtils.isEmpty(confirmPassword.getText())) {
		   showAlert(getParent(), "确认新密码不能为空！");
		} else if(!TextUtils.equals(newPassword.getText(), confirmPassword.getText())) {
		   showAlert(getParent(), "两次新密码不一样！");
		} else {
		   return true;
		}
		return false;
	}
	
	protected void initViews() {
		newPassword = (EditText) findViewById(R.id.textPassword1);
		confirmPassword = (EditText) findViewById(R.id.textPassword2);
		backView = (TextView) findViewById(R.id.btnfh);
		registerButton = (Button) findViewById(R.id.register);
		oldPassword = (EditText) findViewById(R.id.oldPassword);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key-down is consumed before it reaches the activity's own key handling; every
		// other key and action goes on to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			} else {
				return super.dispatchKeyEvent(event);
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(ModifyActivity.this, MoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", 0);
		intent.putExtra("name", "");
		// The intent opens MoreActivity, but it is started under the group id "BindeActivity",
		// which names its slot in the LocalActivityManager.
		Window window = GroupDTab.group.getLocalActivityManager().startActivity("BindeActivity", intent);
		View more = window.getDecorView();
		GroupDTab.group.setContentView(more);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_loyout);
		this.initViews();
		backView.setOnClickListener(new ModifyBackClickListener(this));
		registerButton.setOnClickListener(new ChangePwdClickListener(this));
	}
	
	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
}

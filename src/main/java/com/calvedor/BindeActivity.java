/*
 * Shows the phone-binding form: phone and password fields, a back control and a submit button.
 * onCreate removes the title bar, inflates bindphone and looks up the views. It then reads the
 * device id into phone before wiring the submit listener. checkInput validates in a fixed order:
 * phone field, then password field, then device id. It shows an alert on the parent activity for
 * the first failure only. Back navigation swaps GroupDTab's hosted content to MoreActivity instead
 * of finishing.
 */
package com.calvedor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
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

public class BindeActivity extends BaseActivity
{

	EditText phoneEdit, pwdEdit;

	private TextView backView;

	private Button registerButton;
	
	/**
	 * Holds the value from readDeviceId, not text the user typed. It stays empty until onCreate
	 * runs.
	 */
	String phone = "";
	
	Thread thread;
	Handler handler = new BindeMessageHandler(this);

	/**
	 * TelephonyManager.getDeviceId needs phone-state permission and can return null. checkInput
	 * treats null the same as empty.
	 */
	private String readDeviceId()
	{
		// 获取手机imei串号
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTelephonyManager.getDeviceId();
		return imei;
	}

	final boolean checkInput()
	{
		if (TextUtils.isEmpty(phoneEdit.getText()))
		{
			// Alerts are shown on getParent(), the activity that embeds this one.
			showAlert(getParent(), "用户名不能为空！");
			return false;
		}
		else if (TextUtils.isEmpty(pwdEdit.getText()))
		{
			showAlert(getParent(), "密码不能为空！");
			return false;
		} else if (phone == null || phone.equals("")) {
			showAlert(getParent(), "不能获取你的手机号，不能提交变更申请！");
			return false;
		} else
		{
			return true;
		}

	}

	protected void initView()
	{
		this.phoneEdit = (EditText) findViewById(R.id.phone);
		this.pwdEdit = (EditText) findViewById(R.id.pwd);
		this.backView = (TextView) super.findViewById(R.id.btnfh);
		this.registerButton = (Button) findViewById(R.id.register);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// The back key press is swallowed here
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Restarts MoreActivity inside the GroupDTab host under the id "BindeActivity" and shows its
	 * window as the group's content. CLEAR_TOP makes LocalActivityManager rebuild an activity
	 * already held under that id.
	 */
	public void onBackPressed() {
      	Intent intent = new Intent();
      	intent.setClass(this,MoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      	intent.putExtra("type", 0);
		intent.putExtra("name", "");
      	View view = GroupDTab.group.getLocalActivityManager().startActivity("BindeActivity", intent).getDecorView();
		GroupDTab.group.setContentView(view);
      
}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindphone);

		initView();

		this.backView.setOnClickListener(new BindeBackClickListener(this));
		
		// Read before the submit listener is attached, so the value is already in place when
		// checkInput runs.
		phone = this.readDeviceId();
		this.registerButton.setOnClickListener(new PhoneChangeClickListener(this));

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}

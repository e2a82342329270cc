/*
 * Base for the app's activities, giving every subclass a one-button alert dialog and a way to read
 * the logged-in user saved in the private "LoginUser" preferences.
 */
package com.calvedor.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calvedor.model.UserInfo;

public abstract class BaseActivity extends Activity{
	public void showAlert(Context context, String message) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();

		dialog.setTitle("系统提示");
		dialog.setMessage(message);

		// The listener's onClick is empty, so pressing the button only dismisses the dialog.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE,"确定",
				new AlertOkListener(this));
		dialog.show();
	}
	
	/**
	 * Builds a UserInfo from the LoginUser preferences, returning null when no non-empty UserID is
	 * stored; any other missing key becomes an empty string.
	 */
	public UserInfo getLoginUser(){
		UserInfo loginUser = new UserInfo();
		SharedPreferences sp = getSharedPreferences("LoginUser", MODE_PRIVATE);
		if (sp != null && !sp.getString("UserID", "").equals("")) {
			loginUser.setUserId(sp.getString("UserID", ""));
			loginUser.setUserCode(sp.getString("UserCode", ""));
			loginUser.setUserLevel(sp.getString("UserLevel", ""));
			loginUser.setUserName(sp.getString("UserName", ""));
			
			loginUser.setUserType(sp.getString("UserType", ""));
			loginUser.setProvinceId(sp.getString("ProvinceID", ""));
			loginUser.setCityId(sp.getString("CityID", ""));
			loginUser.setCountyId(sp.getString("CountyID", ""));
		} else {
			loginUser = null;
		}
		return loginUser;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

/*
 * Switches the login password field between shown and masked text as the checkbox changes, by
 * swapping the EditText's input type.
 */
package com.calvedor;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class PasswordVisibilityListener implements OnCheckedChangeListener {
	final LoginActivity activity;
	PasswordVisibilityListener(LoginActivity activity) {
		this.activity=activity;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both input types keep TYPE_CLASS_TEXT; only the variation changes, VISIBLE_PASSWORD when
		// checked and PASSWORD when unchecked.
		if(isChecked) {
			//设置EditText的密码为可见的
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
        	//设置EditText的密码为不可见的
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT  
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
	}
}

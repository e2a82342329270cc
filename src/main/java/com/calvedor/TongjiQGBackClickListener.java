/*
 * Handles a back tap on the QG statistics screen by restarting AppCenterBActivity inside the
 * shared GroupBTab activity group and showing its window as the group's content.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.calvedor.tab.GroupBTab;

class TongjiQGBackClickListener implements View.OnClickListener
{
	TongjiActivityQG qgActivity;
	
	TongjiQGBackClickListener(TongjiActivityQG activity)
	{
		this.qgActivity = activity;
	}
	@Override
	public void onClick(View v) 
	{  
		Intent intent = new Intent();
		intent.setClass(qgActivity, AppCenterBActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		Window subActivity = GroupBTab.group.getLocalActivityManager().startActivity("AppCenterBActivity", intent);
	    // Starting the activity does not display it; its decor view has to be set as the group's
	    // content.
	    GroupBTab.group.setContentView(subActivity.getDecorView());  
		
	}
}

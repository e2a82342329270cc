/*
 * Fetches case info for the activity's current user over HTTP on its own thread and passes the
 * response text to parseCaseInfo. It reports the outcome to uploadHandler as an empty message: 0
 * when parsing returns true, 1 when it returns false, 3 on JSONException.
 */
package com.calvedor;

import android.util.Log;

import com.calvedor.util.ApiClient;

import org.json.JSONException;

class CaseInfoThread extends Thread {

	final PhotoSelectActivity activity;	
	CaseInfoThread(PhotoSelectActivity photoSelectActivity){
		super();
		activity = photoSelectActivity;
	}
	@Override
	public void run() {
		String jsonUrl = "http://203.0.113.10:9036/hndevelop/APP/GetCaseInfo.ashx?userid="+ activity.getUserInfo().getId();
		String result = ApiClient.get(jsonUrl);
		Log.i("result", result);
		try {
			if(activity.parseCaseInfo(result)){
				activity.uploadHandler.sendEmptyMessage(0);					
			}else{
				activity.uploadHandler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			activity.uploadHandler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}
}

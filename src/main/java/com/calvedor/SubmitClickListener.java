/*
 * Submits the selected photos once there is at least one bitmap and a non-empty case id. It hides
 * the keyboard, compresses each photo not yet flagged as uploaded to PNG and starts an
 * ImageUploadThread for its index. Flagged photos are skipped, so pressing submit again resends
 * only the ones that failed.
 */
package com.calvedor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fangxuntong.R;

import java.io.ByteArrayOutputStream;

class SubmitClickListener implements View.OnClickListener{

	final PhotoSelectActivity activity;	
	SubmitClickListener(PhotoSelectActivity photoSelectActivity){
		super();
		activity = photoSelectActivity;
	}
	@Override
	public void onClick(View v) {

			if(activity.selectedBitmaps.size() < 1){
				Toast.makeText(activity.getApplicationContext(), "至少需要一张图片",
							Toast.LENGTH_SHORT).show();
			}else{
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
		
				activity.caseIdView = (TextView)activity.findViewById(R.id.txt_fcaseid);
				if(!activity.caseIdView.getText().equals("")){
					for(int i=0;i<activity.selectedBitmaps.size();++i){
						if(!activity.uploadedFlags.get(i)){
							ByteArrayOutputStream output = new  ByteArrayOutputStream();
							//将bitmap压缩成PNG编码，质量为100%存储
							activity.selectedBitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, output);
							// imageData is overwritten on each pass; this works because
							// ImageUploadThread copies the reference in its constructor before the
							// next photo replaces it.
							activity.imageData = output.toByteArray();
							if(activity.uploadThread==null || !activity.uploadThread.isAlive()){
								activity.uploadThread = new ImageUploadThread(this,i);
								activity.uploadExecutor.execute(activity.uploadThread);
							}
						}
					}
				}else{
					Toast.makeText(activity.getApplicationContext(), "项目信息错误！",Toast.LENGTH_SHORT).show();
				}
			}
	}
}

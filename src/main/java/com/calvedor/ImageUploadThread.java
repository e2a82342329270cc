/*
 * Sends one selected image with the case id taken from caseIdView. It then posts a what 0 message
 * carrying its index to uploadHandler, whether the upload succeeded, failed or threw.
 */
package com.calvedor;

import android.os.Message;

import com.calvedor.util.ApiClient;

import java.net.URLEncoder;

/**
 * Uploads the bytes activity.imageData held when it was made, for one image index, then reports
 * that index to uploadHandler.
 */
class ImageUploadThread extends Thread{

	final SubmitClickListener submitter;	
	ImageUploadThread(SubmitClickListener submitClickListener,int index){
		super();
		submitter = submitClickListener;
		this.index = index;
		this.data = submitClickListener.activity.imageData;
	}
	@Override
	public void run() {
		try{
			// The case id is URL-encoded as UTF-8 so spaces or non-ASCII text stay valid in the
			// query string.
			String caseId = URLEncoder.encode(String.valueOf(submitter.activity.caseIdView.getText()), "UTF-8");
			String httpUrl = "http://203.0.113.10:9036/hndevelop/APP/SaveImg.ashx?fcaseid="+ caseId +"&key=YOUR_API_KEY";

			// Only a successful upload sets the flag; the message is the same either way, so the
			// handler learns the outcome by reading uploadedFlags.
			if(ApiClient.upload(httpUrl, data)){
				//上传成功，修改上传标记为true
				submitter.activity.uploadedFlags.set(index, true);
				Message msg = submitter.activity.uploadHandler.obtainMessage();
    			msg.what = 0;
    			msg.arg1 = index;  
				submitter.activity.uploadHandler.sendMessage(msg); 
			}else{
				Message msg = submitter.activity.uploadHandler.obtainMessage();
    			msg.what = 0;
    			msg.arg1 = index;
				submitter.activity.uploadHandler.sendMessage(msg);	
			}
		}catch(Exception e){
			e.printStackTrace();
			Message msg = submitter.activity.uploadHandler.obtainMessage();
			msg.what = 0;
			msg.arg1 = index;
			submitter.activity.uploadHandler.sendMessage(msg);
		}     		
	}
	private final int index;
	private final byte[] data;
}

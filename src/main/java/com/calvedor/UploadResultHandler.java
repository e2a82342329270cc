/*
 * Handles upload reports for the photo screen. Only the report whose arg1 is the last photo's
 * index triggers a check. It then alerts full success or asks for a resubmit, depending on whether
 * every uploadedFlags entry is true.
 */
package com.calvedor;

import android.os.Handler;
import android.os.Message;

class UploadResultHandler extends Handler {

	final PhotoSelectActivity activity;	
	UploadResultHandler(PhotoSelectActivity photoSelectActivity){
		super();
		activity = photoSelectActivity;
	}
	@Override
    public void handleMessage(Message msg) {
		switch(msg.what){
		    case 0:
		    	// Example: with three photos only arg1 2 leads to the check, so reports for
		    	// indexes 0 and 1 change nothing here.
		    	if(msg.arg1 == activity.selectedBitmaps.size()-1){
		    		boolean finished = true;
		    		for(int i=0;i<activity.selectedBitmaps.size();++i){
		    			if(!activity.uploadedFlags.get(i)){
		    				finished = false;
		    				break;
		    			}
		    		}
		    		if(!finished){
		    			activity.showAlert(activity,"部分图片未上传成功，请再次点击提交");
		    		}else{
		    			activity.showAlert(activity,"上传成功");
		    		}
		    	}
		    	break;
		    case 1:
		    	if(msg.arg1 == activity.selectedBitmaps.size()-1){
		    		boolean finished = true;
		    		for(int i=0;i<activity.selectedBitmaps.size();++i){
		    			if(!activity.uploadedFlags.get(i)){
		    				finished = false;
		    				break;
		    			}
		    		}
		    		if(!finished){
		    			activity.showAlert(activity,"部分图片未上传成功，请再次点击提交");
		    		}else{
		    			activity.showAlert(activity,"上传成功");
		    		}
		    	}
		    	break;
		}
	}
}

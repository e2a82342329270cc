/*
 * On each global layout pass, compares the window's visible height with the screen height to judge
 * whether the soft keyboard is open. When it is, bottomBar is shown and scrollView scrolls down;
 * otherwise bottomBar is hidden.
 */
package com.calvedor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PhotoSelectActivity activity;	
	KeyboardLayoutListener(PhotoSelectActivity photoSelectActivity,WindowManager windowmanager, View decorview){
		super();
		activity = photoSelectActivity;
		windowManager = windowmanager;
		decorView = decorview;
	}
	@Override
	public void onGlobalLayout() {
		int screenHeight = windowManager.getDefaultDisplay().getHeight(); // 屏幕高度
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        
        // Example: a 1920-pixel screen with 900 visible pixels gives about 0.47, inside the 0.2 to
        // 0.6 band, so the keyboard counts as open; a fully visible screen gives about 1.0.
        float visibleRatio = (float)(rect.bottom - rect.top) / screenHeight;
		if(visibleRatio>0.2f && visibleRatio<0.6f){
			//界面上移，当前为键盘弹出状态
			activity.bottomBar.setVisibility(LinearLayout.VISIBLE);
			activity.scrollView.scrollBy(0, activity.scrollView.getHeight());
		}else{
			activity.bottomBar.setVisibility(LinearLayout.GONE);
					
		}
	}
	private final WindowManager windowManager;
	private final View decorView; 
}

/*
 * Touch handler on the exit popup's root view that dismisses the popup when a finger lifts above
 * the top of pop_layout.
 */
package com.calvedor.base;

import android.view.MotionEvent;
import android.view.View;

import com.fangxuntong.R;

class OutsideTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	
		int height = popup.popupView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Both values are in popupView coordinates: with the top at 400, a release at 250
			// dismisses and a release at 500 does not.
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	
		
	}
	
	OutsideTouchListener(ExitPopupWindow exitpopupwindow) {
		popup = exitpopupwindow;
	}

	final ExitPopupWindow popup;
	
}

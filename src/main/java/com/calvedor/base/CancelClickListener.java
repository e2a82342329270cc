/*
 * Click handler bound to ExitPopupWindow's cancel button; any click dismisses that popup window.
 */
package com.calvedor.base;

import android.view.View;

class CancelClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		popup.dismiss();
		
	}
	
	CancelClickListener(ExitPopupWindow exitpopupwindow) {
		popup = exitpopupwindow;
	}

	final ExitPopupWindow popup;
	
}

/*
 * Full-width popup built from the exit_dialog_from_settings layout. The caller's listener handles
 * the exit button, while the cancel button and any release above the pop_layout area dismiss the
 * window.
 */
package com.calvedor.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fangxuntong.R;

public class ExitPopupWindow extends PopupWindow {

	private Button exitButton, cancelButton;
	/**
	 * Package-visible so OutsideTouchListener can find pop_layout inside it.
	 */
	View popupView;

	/**
	 * Only builds and configures the window; the caller still has to show it.
	 */
	public ExitPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = inflater.inflate(R.layout.exit_dialog_from_settings,
				null);
		
		// Add Button
		exitButton = (Button) popupView.findViewById(R.id.btn_exit);
		cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
		
		// Add Listeners
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		// The exit action belongs to the caller, and nothing here dismisses the window on exit.
		exitButton.setOnClickListener(itemsOnClick);

		// Setting the size
		this.setContentView(popupView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);// Add focus first, click the outside of popup
								// Windows
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);

		// Dismiss when touched above the popup layout
		popupView.setOnTouchListener(new OutsideTouchListener(this));

	}

}

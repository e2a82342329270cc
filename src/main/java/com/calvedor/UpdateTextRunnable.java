/*
 * Runnable that writes the built string into one text view and sets caseIdView to the activity's
 * caseName; since it touches views, it must run on the UI thread.
 */
package com.calvedor;

import android.widget.TextView;

class UpdateTextRunnable implements Runnable {

	final PhotoSelectActivity activity;	
	UpdateTextRunnable(PhotoSelectActivity photoSelectActivity, TextView caseIdView,StringBuilder builder){
		super();
		activity = photoSelectActivity;
		this.textView = caseIdView;
		this.builder = builder;
		
	}
	@Override
	public void run() {
		textView.setText(builder.toString());
		activity.caseIdView.setText(activity.caseName);
	}
	private final TextView textView;
	private final StringBuilder builder; 
}

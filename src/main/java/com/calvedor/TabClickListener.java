/*
 * Handles a tap on one of MainActivity's radio-group tabs. It marks only the tapped child as
 * selected and moves the pager to that child's index. It then shows a toast with the column text
 * looked up by the tapped view's id.
 */
package com.calvedor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.calvedor.model.IdTextPair;

class TabClickListener implements OnClickListener {
	final MainActivity activity;
	TabClickListener(MainActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		for (int i = 0; i < activity.radioGroup.getChildCount(); i++) {
			View tab = activity.radioGroup.getChildAt(i);
			if (tab != v) {
				tab.setSelected(false);
			} else {
				tab.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
		// columns is read with the view id, not the loop index i, so each tab's id must be a key
		// that columns can resolve.
		Toast.makeText(activity.getApplicationContext(),
				((IdTextPair) activity.columns.get(v.getId())).getText(),
				Toast.LENGTH_SHORT).show();
	}
}

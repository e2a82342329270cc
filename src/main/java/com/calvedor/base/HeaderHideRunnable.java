/*
 * End action of the DONE scroll: once the header has slid out of view, it restores the normal
 * content layout and records the new state.
 */
package com.calvedor.base;

import android.view.View;

class HeaderHideRunnable implements Runnable{

	@Override
	public void run(){
		listView.errorLayout.setVisibility(View.INVISIBLE);
		listView.contentLayout.setVisibility(View.VISIBLE);
		listView.state = state;
	}

	private final int state;

	HeaderHideRunnable(ScrollOverListView listview,int state)
	{
		listView = listview;
		this.state = state;
	}
	final ScrollOverListView listView;
}

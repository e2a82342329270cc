/*
 * Final step of starting a refresh: pins the header fully open, stores the given state, and calls
 * onRefresh once if a release gesture asked for it.
 */
package com.calvedor.base;

class RefreshDoneRunnable implements Runnable {

	@Override
	public void run() {
		listView.headerView.setPadding(0, 0, 0, 0);
		listView.state = state; //REFRESHING
		if(listView.pendingRefresh)
		{
			listView.pendingRefresh = false;
			if(listView.pullDownListener != null)
				listView.pullDownListener.onRefresh();
		}
	}

	private final int state;

	RefreshDoneRunnable(ScrollOverListView listview, int i) {
		listView = listview;
		state = i;
	}

	final ScrollOverListView listView;
}

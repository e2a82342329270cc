/*
 * End action of the LOAD scroll that moves the list into the REFRESHING state.
 */
package com.calvedor.base;

class RefreshStartRunnable implements Runnable {

	@Override
	public void run() {
		ScrollOverListView.applyState(listView, ScrollOverListView.REFRESHING);
	}

	final ScrollOverListView listView;

	RefreshStartRunnable(ScrollOverListView listview) {
		listView = listview;
	}
}

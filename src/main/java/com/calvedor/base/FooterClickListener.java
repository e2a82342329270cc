/*
 * Footer click handler. Unless a load is already running or no PullDownListener is set, it marks
 * the list loading, shows the progress bar in place of the text and calls onLoadMore.
 */
package com.calvedor.base;

import android.view.View;

class FooterClickListener implements android.view.View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
		if(!listView.isLoading && listView.pullDownListener != null)
		{
			listView.isLoading = true;
			listView.footerTextView.setVisibility(View.INVISIBLE);
			listView.footerProgressBar.setVisibility(View.VISIBLE);
			listView.pullDownListener.onLoadMore();
		}
	}

	FooterClickListener(ScrollOverListView view)
	{
		 listView = view;
	}
	
	final ScrollOverListView listView;

}

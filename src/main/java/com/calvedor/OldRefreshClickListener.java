/*
 * Handles refresh and load-more clicks on the older news screen, starting a load for currentTab
 * and its category.
 */
package com.calvedor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.fangxuntong.R;

class OldRefreshClickListener implements View.OnClickListener{

	final NewsActivityold activity;	
	OldRefreshClickListener(NewsActivityold newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onClick(View v) {
		NewsListAdapter adapter;
		switch(v.getId()){
	        case R.id.titlebar_refresh:
	        	// Refresh restarts at page 1, shows the progress bar in place of the refresh
	        	// button, and sets an empty adapter until the new list arrives.
	        	activity.page=1;		
	    		activity.refreshButton.setVisibility(ImageButton.GONE);
	    		activity.progressBar.setVisibility(ProgressBar.VISIBLE);
	    		activity.startLoad(activity.currentTab,activity.category,activity.page,true);
	    		adapter = new NewsListAdapter(activity,null);
	    		activity.newsListView.setAdapter(adapter);
	    		break;
	        case R.id.loadmore_btn:
	        	activity.loadMoreButton.setText(R.string.loadmore_txt);	        	
	    		// Load more keeps the current adapter and asks for the following page without
	    		// refresh.
	    		activity.page+=1;
	    		activity.startLoad(activity.currentTab,activity.category,activity.page,false);
	    		break;
		}
	}
}

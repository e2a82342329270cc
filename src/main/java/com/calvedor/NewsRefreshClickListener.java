/*
 * Handles the title bar refresh and load-more clicks for NewsActivity. Refresh reloads page 1 with
 * refresh set; load more asks for the next page without it, for example page 2 becoming 3.
 */
package com.calvedor;

import android.view.View;

import com.fangxuntong.R;

class NewsRefreshClickListener implements View.OnClickListener{

	final NewsActivity activity;	
	NewsRefreshClickListener(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onClick(View v) {
		activity.newsTask = new NewsLoadTask(activity);
		switch(v.getId()){
        case R.id.titlebar_refresh:
			activity.page = 1;
			activity.newsTask.execute(activity.category,activity.page,true);
			break;
        case R.id.loadmore_btn:
			activity.page += 1;
			activity.newsTask.execute(activity.category,activity.page,false);
			break;
		}
	}
}

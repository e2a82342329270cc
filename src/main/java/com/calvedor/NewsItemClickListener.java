package com.calvedor;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity activity;	
	NewsItemClickListener(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		// The category id comes from the tapped position. The page number is not reset here.
		activity.category = activity.categoryAdapter.getItems().get(position).getId();	
		activity.newsTask = new NewsLoadTask(activity);
		activity.newsTask.execute(activity.category,activity.page,true);
		// The category adapter is redrawn when the task finishes, not here.
		activity.categoryAdapter.setSelectedPosition(position);
	}
}

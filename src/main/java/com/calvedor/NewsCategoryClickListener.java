package com.calvedor;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.model.ListItem;

class NewsCategoryClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity activity;	
	NewsCategoryClickListener(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		// The category id comes from the tapped position; a new category starts at its first page.
		activity.category = ((ListItem) activity.categoryAdapter.getItems().get(position)).getId();	
		activity.page = 1;
		activity.newsTask = new NewsLoadTask(activity);
		activity.newsTask.execute(activity.category,activity.page,true);
		// The category adapter is redrawn when the task finishes, not here.
		activity.categoryAdapter.setSelectedPosition(position);
	}
}

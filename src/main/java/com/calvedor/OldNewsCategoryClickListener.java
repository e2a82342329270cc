/*
 * Switches the older news screen to the tapped category. It resets to page 1, shows the loading
 * layout, starts a load, and clears the list with an empty adapter until results arrive.
 */
package com.calvedor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvedor.model.ListItem;

class OldNewsCategoryClickListener implements AdapterView.OnItemClickListener{

	final NewsActivityold activity;	
	OldNewsCategoryClickListener(NewsActivityold newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		activity.page = 1;
		activity.loadingLayout.setVisibility(ListView.VISIBLE);
		activity.newsListView.setVisibility(ListView.GONE);
		// currentTab is set before startLoad so that loads still running for the previous tab no
		// longer match it and post nothing.
		activity.currentTab = position;
		activity.category = ((ListItem) activity.categoryAdapter.getItems().get(position)).getId();	
		activity.startLoad(position,activity.category,activity.page,true);
		NewsListAdapter adapter = new NewsListAdapter(activity,null);
		activity.newsListView.setAdapter(adapter);
		activity.categoryAdapter.setSelectedPosition(position);
		activity.categoryAdapter.notifyDataSetChanged();
	}
}

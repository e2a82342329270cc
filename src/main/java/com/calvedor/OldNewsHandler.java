/*
 * Receives load results for the older news screen and updates its views by message code. 0
 * installs the loaded list, 1 reports a network problem, 2 no more news, 3 a load error and 4 no
 * news. Every code hides the loading layout and shows the list view again.
 */
package com.calvedor;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fangxuntong.R;

import java.util.ArrayList;
import java.util.HashMap;

class OldNewsHandler extends Handler {

	final NewsActivityold activity;	
	OldNewsHandler(NewsActivityold newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		    case 0:
		    	activity.loadingLayout.setVisibility(LinearLayout.GONE);
				activity.newsListView.setVisibility(ListView.VISIBLE);
			    // Code 0 must carry the loaded list as msg.obj; it becomes newsList, which later
			    // loads read and fill.
			    activity.newsList=(ArrayList<HashMap<String, Object>>) msg.obj;
			    activity.refreshButton.setVisibility(ImageButton.VISIBLE);
				activity.progressBar.setVisibility(ProgressBar.GONE);
				// The adapter gets its own copy, so the rows on screen stay fixed while a later
				// load changes newsList.
				ArrayList<HashMap<String, Object>> shown = new ArrayList<HashMap<String,Object>>();
				shown.addAll(activity.newsList);
				NewsListAdapter adapter = new NewsListAdapter(activity,shown);
				activity.newsListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				activity.categoryAdapter.notifyDataSetChanged();
				break;
		    case 1:
		    	//网络异常
		    	activity.loadingLayout.setVisibility(LinearLayout.GONE);
				activity.newsListView.setVisibility(ListView.VISIBLE);
	    	    Toast.makeText(activity, "当前网络崩溃了.", Toast.LENGTH_SHORT).show();
	    	    break;
		    case 2:
		    	//没有更多新闻
		    	activity.loadingLayout.setVisibility(LinearLayout.GONE);
				activity.newsListView.setVisibility(ListView.VISIBLE);
				// Codes 2 and 4 restore the load-more label that OldRefreshClickListener switched
				// to its loading text.
				activity.loadMoreButton.setText(R.string.loadmore_btn);
				Toast.makeText(activity, R.string.no_more_news, Toast.LENGTH_LONG).show();
				break;
		    case 3:
		    	//加载新闻错误
		    	activity.loadingLayout.setVisibility(LinearLayout.GONE);
				activity.newsListView.setVisibility(ListView.VISIBLE);
				Toast.makeText(activity, R.string.load_news_failure, Toast.LENGTH_LONG).show();
				break;	
		    case 4:
		    	//没有新闻
		    	activity.loadingLayout.setVisibility(LinearLayout.GONE);
				activity.newsListView.setVisibility(ListView.VISIBLE);
				activity.loadMoreButton.setText(R.string.loadmore_btn);
				Toast.makeText(activity, R.string.no_news, Toast.LENGTH_LONG).show();
				break;
		}
	}
}

/*
 * AsyncTask that loads one page of news for NewsActivity. onPreExecute puts the title bar into its
 * loading state, doInBackground fills a copy of newsList, and onPostExecute swaps that copy in
 * before showLoadResult restores the controls. An AsyncTask runs only once, so each load needs a
 * new instance.
 */
package com.calvedor;

import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fangxuntong.R;

import java.util.ArrayList;
import java.util.List;

class NewsLoadTask extends AsyncTask<Object, Integer, Integer>{
	final NewsActivity activity;	
	private List loaded;
	NewsLoadTask(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	protected Integer doInBackground(Object... params) {
		// Params must arrive in this order and with these types, or the casts throw
		// ClassCastException.
		// The page is loaded into a copy: the list that the adapter shows changes on the UI thread only.
		loaded = new ArrayList(activity.newsList);
		return activity.loadNews((String)params[0], loaded,(Integer)params[1], (Boolean)params[2]);
	}
	protected void showLoadResult(Integer result) {
		// Codes 1 to 3 each show a toast; any other code, such as a normal load, shows none but
		// still refreshes both lists and the controls.
		switch(result){
		     case 1:
			     Toast.makeText(activity, R.string.no_news, Toast.LENGTH_LONG).show();
			     break;	
		     case 2:
			     Toast.makeText(activity, R.string.no_more_news, Toast.LENGTH_LONG).show();
				 break;
		     case 3:
			     Toast.makeText(activity, R.string.load_news_failure, Toast.LENGTH_LONG).show();
				 break;
		}
		activity.newsAdapter.notifyDataSetChanged();
		activity.refreshButton.setVisibility(ImageButton.VISIBLE);
		activity.progressBar.setVisibility(ProgressBar.GONE);
		activity.loadMoreButton.setText(R.string.loadmore_btn);
		activity.categoryAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onPreExecute() {
		activity.refreshButton.setVisibility(ImageButton.GONE);
		activity.progressBar.setVisibility(ProgressBar.VISIBLE);
		activity.loadMoreButton.setText(R.string.loadmore_txt);
	}
	@Override
	protected void onPostExecute(Integer result) {
		// Clearing and refilling keeps the same list object the adapter holds, so
		// notifyDataSetChanged sees the new rows.
		activity.newsList.clear();
		activity.newsList.addAll(loaded);
		showLoadResult(result);
	}
}

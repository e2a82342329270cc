/*
 * Runs activity.loadNews for one category, page and refresh flag into activity.newsList. It posts
 * the result code and list to activity.handler only if the tab it started for is still currentTab,
 * so loads for a tab the user has left post nothing.
 */
package com.calvedor;

import android.os.Message;

class NewsLoadRunnable implements Runnable{

	final NewsActivityold activity;	
	NewsLoadRunnable(NewsActivityold newsActivity, String category, Integer page, Boolean refresh, int position){
		super();
		activity = newsActivity;
		this.category = category;
		this.page = page;
		this.refresh = refresh;
		this.position = position;
	}
	@Override
	public void run() {
		Integer result = activity.loadNews(category, activity.newsList, page, refresh);
		
		if(position==activity.currentTab)
		{
			Message msg = new Message();
			if(activity.newsList!=null){						
				msg.what = result;
				msg.obj = activity.newsList;
			}else{
				msg.what = 1;
			}
			activity.handler.sendMessage(msg);	
		}
	}
	private String category;
	private Integer page;
	private Boolean refresh;
	private int position;
}

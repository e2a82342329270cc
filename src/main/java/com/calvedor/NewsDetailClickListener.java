/*
 * Opens a tapped news item in WebviewAppActivity, passing an article address built from the item's
 * nid and a fixed title as intent extras.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class NewsDetailClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity activity;	
	NewsDetailClickListener(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity, WebviewAppActivity.class);
		ListView lt = (ListView)parent;
		// The item is asked of the ListView itself, so the position is resolved through its
		// adapter; the item must be a map holding a String under nid.
		HashMap<String, Object> map = (HashMap<String, Object>)lt.getItemAtPosition(position);
		String nid = (String)map.get("nid");
		intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/news.aspx?key=YOUR_API_KEY&id="+nid);
		intent.putExtra("name", "详细信息");
		activity.startActivity(intent);
	}
}

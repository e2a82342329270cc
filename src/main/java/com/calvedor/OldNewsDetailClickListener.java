/*
 * Opens a tapped news item from the older screen in WebviewAppActivity, building the article
 * address from the item's nid.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class OldNewsDetailClickListener implements AdapterView.OnItemClickListener{

	final NewsActivityold activity;	
	OldNewsDetailClickListener(NewsActivityold newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, WebviewAppActivity.class);
		// The position indexes newsList directly, so it must line up with the list's rows, which
		// holds while the ListView has no header views.
		HashMap<String, Object> map = (HashMap<String, Object>) activity.newsList.get(position);
		String nid = (String)map.get("nid");
		intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/AppNews.aspx?key=YOUR_API_KEY&id="+nid);
		intent.putExtra("name", "详细信息");
		activity.startActivity(intent);
	}
}

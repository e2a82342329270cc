/*
 * Adapter for the older news screen's list. It serves rows from a list of string-keyed maps and
 * fills each row's title, digest, source, time and picture from fixed keys. A null list passed in
 * becomes an empty one, so getCount returns 0 instead of throwing.
 */
package com.calvedor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fangxuntong.R;

import java.util.ArrayList;
import java.util.HashMap;

class NewsListAdapter extends BaseAdapter{
	final NewsActivityold activity;	
	public NewsListAdapter(NewsActivityold context, ArrayList<HashMap<String, Object>> newslist) {
		super();
		activity = context;
		if(newslist==null){
			items = new ArrayList<HashMap<String, Object>>();
		}else{
			items = newslist;
		}
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has no recycled view to give; a reused view is
		// simply refilled below.
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.newslist_item, null);
		}
		TextView txtTitle = (TextView)convertView.findViewById(R.id.newslist_item_title);
		TextView txtDigest = (TextView)convertView.findViewById(R.id.newslist_item_digest);
		TextView txtSource = (TextView)convertView.findViewById(R.id.newslist_item_source);
		TextView txtPtime = (TextView)convertView.findViewById(R.id.newslist_item_ptime);
		ImageView newsIcon = (ImageView)convertView.findViewById(R.id.newslist_item_pic);
		
		HashMap<String, Object> map = items.get(position);

		// Each map must hold non-null values under these four keys, since toString is called on
		// them; the Src value must be a Bitmap or null for the cast below.
		txtTitle.setText(map.get("newslist_item_title").toString());
		txtDigest.setText(map.get("newslist_item_digest").toString());
		txtSource.setText("来源："+map.get("newslist_item_source").toString());
		txtPtime.setText(map.get("newslist_item_ptime").toString());
		newsIcon.setImageBitmap((Bitmap)map.get("Src"));	
		return convertView;
	}
	private ArrayList<HashMap<String, Object>> items;  
}

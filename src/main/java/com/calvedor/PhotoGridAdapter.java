/*
 * Grid adapter for the photo selection screen. It shows one cell per bitmap in
 * activity.selectedBitmaps, each with a delete button, plus a trailing add-picture cell while
 * fewer than six are selected.
 */
package com.calvedor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.fangxuntong.R;

public class PhotoGridAdapter extends BaseAdapter {

	final PhotoSelectActivity activity;	
	public PhotoGridAdapter(PhotoSelectActivity photoSelectActivity,Context ctx){
		super();
		activity = photoSelectActivity;
		this.mInflater = LayoutInflater.from(ctx);
	}
	
	public void setSelectedIndex(int index){
		selectedIndex = index;
	}
	
	@Override
	public int getCount() {
	
		// Example: three bitmaps give four cells, with position 3 as the add cell; six give
		// exactly six cells and no add cell.
		return (activity.selectedBitmaps.size() < 6) ? activity.selectedBitmaps.size()+1 : activity.selectedBitmaps.size();
	}

	@Override
	public Object getItem(int pos) {

		return null;
	}

	@Override
	public long getItemId(int pos) {

		return 0;
	}

	public View getView(int pos, View v, ViewGroup parent) {
		GridViewHolder gvh  = null;
		// A new cell gets a GridViewHolder stored as its tag; a recycled cell reuses the one
		// already attached.
		if(v == null){
			gvh = new GridViewHolder(this);
			v = mInflater.inflate(R.layout.photo_item_published_grida, null);
			gvh.imageView = (ImageView) v.findViewById(R.id.item_grida_image);
			gvh.deleteButton = (Button)v.findViewById(R.id.item_grida_bt);
			v.setTag(gvh);
		}else{
			gvh = (GridViewHolder) v.getTag();
		}
		if(!(pos< activity.selectedBitmaps.size())){
			//是最后一个，强制显示背景
			gvh.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));			
			gvh.deleteButton.setVisibility(Button.GONE);
			if(pos==6){
				gvh.imageView.setVisibility(ImageView.GONE);
			}
		}else{		
			gvh.imageView.setImageBitmap(activity.selectedBitmaps.get(pos));				
			// A reused add cell had its delete button hidden.
			gvh.deleteButton.setVisibility(Button.VISIBLE);
			// Each bind makes a fresh remove listener for this position, so a recycled cell never
			// removes the index it showed before.
			gvh.deleteButton.setOnClickListener(new PhotoRemoveClickListener(this, pos));	
		}
		return v;
	}
	private int selectedIndex = -1;	
	private LayoutInflater mInflater;
}

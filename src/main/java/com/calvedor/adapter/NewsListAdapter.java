/*
 * Supplies rows for a list of NewsItem entries using a layout chosen by the caller, so one adapter
 * serves layouts that contain only some of the expected views. Each row's views are looked up once
 * and kept in a holder set as the view tag, and that holder is read back on reuse. Every view is
 * null-checked before it is filled. Read state picks the text colours and the background image
 * only when the image, name and content views all exist.
 */
package com.calvedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fangxuntong.R;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private List items;
	private int layoutResId;
	private Context context;

	private Handler handler = new Handler();

	/**
	 * The context is used only to inflate rows, and items must hold NewsItem objects because
	 * getView casts them.
	 */
	public  NewsListAdapter(Activity context, List items,
			int layoutResId) {
		this.layoutResId = layoutResId;
		this.items = items;
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
		// Notifying here makes the list redraw with the new data at once.
		this.notifyDataSetChanged();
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
		NewsItemHolder holder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(this.context)
					.inflate(this.layoutResId, null);
			holder = new NewsItemHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.textViewName);
			holder.dateView = (TextView) view.findViewById(R.id.textViewDate);
			holder.contentView = (TextView) view
					.findViewById(R.id.textViewContent);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.iconView = (ImageView) view.findViewById(R.id.imgIcon);
			// 关联holder与view的
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NewsItemHolder) view.getTag();
		}

		final com.calvedor.model.NewsItem item = (com.calvedor.model.NewsItem) items.get(position);

		if (holder.contentView != null) {
			holder.contentView.setText(item.getContent());
		}
		if (holder.image != null) {
			// When the read-state branch below runs, it replaces this image.
			holder.image.setImageResource(item.getImageRes());
		}

		if (holder.nameView != null) {
			holder.nameView.setText(item.getAuthor());
		}

		if (holder.dateView != null) {
			holder.dateView.setText(item.getDate());
		}

		if (holder.image != null && holder.nameView != null
				&& holder.contentView != null) {
			// Only the exact string "unread" gets the dark styling. Any other state, such as one
			// passed to the six-argument NewsItem constructor, gets the faded colours and the
			// other background.
			if (item.getReadState().equals("unread")) {
				holder.nameView.setTextColor(0xEE000000);
				holder.contentView.setTextColor(0xAA000000);
				holder.image
						.setImageResource(R.drawable.copycategorybar_item_background);
			} else {
				holder.nameView.setTextColor(0x88000000);
				holder.contentView.setTextColor(0x77000000);
				holder.image.setImageResource(R.drawable.commentbg_listpage);
			}
		}
		// The button is hidden on every bind whenever the holder has one.
		if (holder.actionButton != null) {
			holder.actionButton.setVisibility(View.GONE);
		}
		return view;
	}
}

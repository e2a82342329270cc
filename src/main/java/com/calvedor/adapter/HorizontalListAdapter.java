/*
 * Supplies rows for a horizontal list of ListItem entries, showing each item's text and
 * highlighting one selected position. Each row's text view is kept in a holder stored as the view
 * tag and reused on recycling. The selection is only a stored index that getView compares against.
 * Neither setter notifies observers, so callers must refresh the list themselves after changing
 * it.
 */
package com.calvedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;
	/**
	 * getView casts every element to ListItem, so only ListItem entries may be stored here.
	 */
	private List items = new ArrayList();

	public  HorizontalListAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List getItems() {
		return items;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void setItems(List items) {
		this.items = items;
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
		// Ids are just positions, so they change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorizontalItemHolder holder;
		View view;
		if (convertView == null) {
			holder = new HorizontalItemHolder();
			view = inflater.inflate(R.layout.horizontal_list_item, null);
			holder.textView = (TextView) view.findViewById(R.id.text_list_item);

			// 关联holder与view的
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HorizontalItemHolder) view.getTag();
		}

		// Both branches set the state and the colour because a recycled view may still carry the
		// previous row's highlight.
		if (position == selectedPosition) {
			view.setSelected(true);
			holder.textView.setTextColor(0xFFFF6600);
		} else {
			view.setSelected(false);
			holder.textView.setTextColor(0xFF8F8F8F);
		}
		holder.textView.setText(((ListItem) items.get(position)).getText());
		return view;
	}
}

/*
 * Lays out one child view per adapter item in a single horizontal LinearLayout inside the scroll
 * view. setAdapter moves the data-set observer to the new adapter and fills the row. Each later
 * change notice rebuilds every item view from scratch.
 */
package com.calvedor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A scrollable row of the adapter's items. It is built again whenever the adapter reports a
 * change, and a tap on an item reports its position to the OnItemClickListener (with no parent
 * AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		// Detaching from the old adapter stops its change notices from refilling this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The adapter must be non-null, because it is registered and read at once.
		adapter.registerDataSetObserver(observer);
		fillRow();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	private void fillRow() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// No convert view is passed, so each rebuild gets new views from the adapter.
			View item = adapter.getView(i, null, row);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The position is captured per item. The id is read from the adapter at
						// tap time.
						onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(item);
		}
	}
}

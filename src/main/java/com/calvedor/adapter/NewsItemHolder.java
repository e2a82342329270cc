/*
 * Caches the views of one news row so a recycled row is filled without new lookups. A field stays
 * null when the layout lacks that view.
 */
package com.calvedor.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class NewsItemHolder {
	final NewsListAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView dateView;
	TextView contentView;
	ImageView image;
	Button actionButton;

	NewsItemHolder(NewsListAdapter adapter) {
		this.adapter = adapter;
	}
}

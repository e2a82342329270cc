/*
 * Callbacks ScrollOverListView uses to ask its owner to refresh or to load more rows.
 */
package com.calvedor.base;

public interface PullDownListener {
	public abstract void onRefresh();
	public abstract void onLoadMore();
}

/*
 * Shows or hides the column bar's two edge shadows from the scroll position. Every layout pass and
 * every scroll recomputes both shadows, using the content row and shadow views that setParam
 * stored. Before setParam runs, no shadow is touched.
 */
package com.calvedor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The column bar: each edge shadow shows only while more columns lie beyond that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private LinearLayout content;
	private ImageView shadowLeft;
	private ImageView shadowRight;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Keeps the content row and the two shadow views. Call it before the bar is laid out or
	 * scrolled if the shadows are to follow.
	 */
	public void setParam(Activity activity, int screenWidth, LinearLayout content,
			ImageView shadowLeft, ImageView shadowRight, LinearLayout moreColumns,
			RelativeLayout columnLayout) {
		this.content = content;
		this.shadowLeft = shadowLeft;
		this.shadowRight = shadowRight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShadows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShadows();
	}

	private void updateShadows() {
		if (content == null) {
			return;
		}
		int x = getScrollX();
		shadowLeft.setVisibility(x > 0 ? View.VISIBLE : View.GONE);
		// The right shadow shows while content runs past the visible right edge. For content 800
		// wide, a view 300 wide and scroll 500, the test is 800 > 800, which is false, so the
		// shadow hides.
		shadowRight.setVisibility(content.getWidth() > x + getWidth() ? View.VISIBLE : View.GONE);
	}
}

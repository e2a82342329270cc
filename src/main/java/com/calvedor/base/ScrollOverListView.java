/*
 * ListView with a pull-down refresh header and a load-more footer; the header sits above the first
 * row, hidden by negative top padding. Touch moves drive the header through the state constants. A
 * release past the threshold runs LOAD, RefreshStartRunnable and REFRESHING, and
 * RefreshDoneRunnable then calls PullDownListener.onRefresh; stopRefresh slides the header away
 * through DONE and HeaderHideRunnable. Load-more starts on a footer click or when scrolling stops
 * at the last row, and the owner ends it with stopLoadMore.
 */
package com.calvedor.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedor.util.AnimationFactory;

import java.util.ArrayList;
import java.util.List;

public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Pull distance is divided by this, so the header opens one pixel for every two pixels of
	 * finger travel.
	 */
	private static final int RATIO = 2; // The ratio of the drop-down

	private int startY;// First Touch Y-coordinate
	View contentLayout, errorLayout;
	private RelativeLayout footerView;
	private TextView tipsTextView, errorTipsTextView;
	TextView footerTextView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	ProgressBar footerProgressBar;

	private int firstVisibleItem;
	private boolean lastItemVisible, isPulling;

	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;
	private ScrollIdleListener scrollChangedListener;
	private OnScrollListener externalScrollListener;

	/**
	 * True once startY has been taken for the current gesture; cleared on ACTION_UP.
	 */
	private boolean touchRecorded;
	/**
	 * Gates all pull handling in ACTION_MOVE; the constructors set it to false.
	 */
	private boolean pullEnabled;

	private Context appContext;
	private List headerViews;
	PullDownListener pullDownListener;
	/**
	 * Read and written by the posted helper runnables; during DONE and REFRESHING scrolls it keeps
	 * its old value until their end action runs.
	 */
	volatile int state;
	/**
	 * Set when the arrow was turned up, so a return to PULL_TO_REFRESH plays the turn-down
	 * animation only once.
	 */
	private boolean flipped;
	/**
	 * True while a load-more is running; blocks footer clicks and triggerLoadMore until
	 * resetFooter.
	 */
	boolean isLoading;
	/**
	 * Set on release so that the refresh callback fires once the header has finished opening.
	 */
	boolean pendingRefresh;
	private int lastRawY;
	/**
	 * Measured natural height of the header; its negative is the top padding that hides it.
	 */
	int headerHeight;
	ViewGroup headerView;

	// Header states
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;
	private static final int RESET = 5;
	private static final int LOAD = 6;

	/**
	 * Each constructor creates headerViews before init, because init adds the header through the
	 * overridden addHeaderView, which stores the view in that list.
	 */
	public ScrollOverListView(Context context) {
		super(context);
		headerViews = new ArrayList();
		pullEnabled = false;
		appContext = context.getApplicationContext();
		pendingRefresh = false;
		init(context);
	}
	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerViews = new ArrayList();
		pullEnabled = false;
		appContext = context.getApplicationContext();
		pendingRefresh = false;
		init(context);
	}
	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerViews = new ArrayList();
		pullEnabled = false;
		appContext = context.getApplicationContext();
		pendingRefresh = false;
		init(context);
	}

	/**
	 * RELEASE_TO_REFRESH, PULL_TO_REFRESH, RESET and LOAD store the state at once. REFRESHING and
	 * DONE only start a padding scroll, and its end action stores the state.
	 */
	private void setState(int state) {
		SmoothScrollRunnable scrollRunnable;
		switch (state) {
		case RELEASE_TO_REFRESH:
			errorLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.INVISIBLE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipUpAnim);
			tipsTextView.setText(appContext.getResources().getString(com.fangxuntong.R.string.pull_to_refresh_release_label));
			this.state = state;
			break;

		case PULL_TO_REFRESH:
			headProgressBar.setVisibility(View.INVISIBLE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			if (flipped) {
				flipped = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(flipDownAnim);
			}
			tipsTextView.setText(appContext.getResources().getString(com.fangxuntong.R.string.pull_to_refresh_pull_label));
			this.state = state;
			break;

		case REFRESHING:
			errorLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.INVISIBLE);
			tipsTextView.setText(appContext.getResources().getString(com.fangxuntong.R.string.pull_to_refresh_refreshing_label));
			scrollRunnable = new SmoothScrollRunnable(this);
			// Scrolls from the current padding to 0; after LOAD the header is already at 0, so the
			// range is empty and the end action runs on the first frame.
			scrollRunnable.setRange(headerView.getPaddingTop(), 0);
			scrollRunnable.setEndAction(new RefreshDoneRunnable(this, state));
			headerView.post(scrollRunnable);
			break;

		case RESET:
			headerView.setPadding(0, 0, 0, 0);
			errorLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
			this.state = state;
			break;

		case DONE:
			scrollRunnable = new SmoothScrollRunnable(this);
			// Slides the header up until its whole height is hidden; HeaderHideRunnable then
			// restores the content layout and sets DONE.
			scrollRunnable.setRange(headerView.getPaddingTop(), -headerHeight);
			scrollRunnable.setEndAction(new HeaderHideRunnable(this, state));
			headerView.post(scrollRunnable);
			break;

		// First step after a release: shows the spinner and stores LOAD, which matches no move
		// branch. It then opens the header fully and hands over to REFRESHING through
		// RefreshStartRunnable.
		case LOAD:
			errorLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.INVISIBLE);
			tipsTextView.setText(appContext.getResources().getString(com.fangxuntong.R.string.pull_to_refresh_refreshing_label));
			this.state = state;
			scrollRunnable = new SmoothScrollRunnable(this);
			scrollRunnable.setRange(headerView.getPaddingTop(), 0);
			scrollRunnable.setEndAction(new RefreshStartRunnable(this));
			headerView.post(scrollRunnable);
			break;
		}
	}

	private void init(Context context) {
		setCacheColorHint(Color.TRANSPARENT);
		setFadingEdgeLength(0);
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setScrollingCacheEnabled(false);

		headerView = (ViewGroup) LayoutInflater.from(context).inflate(com.fangxuntong.R.layout.list_pull_down_header, null);

		contentLayout = headerView.findViewById(com.fangxuntong.R.id.head_contentLayout);
		arrowImageView = (ImageView) headerView.findViewById(com.fangxuntong.R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);

		errorLayout = headerView.findViewById(com.fangxuntong.R.id.head_error_layout);
		errorTipsTextView = (TextView) headerView.findViewById(com.fangxuntong.R.id.head_errorTipsTextView);
		headProgressBar = (ProgressBar) headerView.findViewById(com.fangxuntong.R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(com.fangxuntong.R.id.head_tipsTextView);
		
		// The header is measured by hand because it has not been laid out yet; its height is
		// needed for the hiding padding and the pull threshold.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();
		// Not selectable, so the header row can't be clicked or selected as a list item.
		addHeaderView(headerView, null, false);
		
		// Goes through the overridden setOnScrollListener, so this list also becomes
		// externalScrollListener. A later call with another listener replaces it, and onScroll and
		// onScrollStateChanged here then stop running.
		setOnScrollListener(this);
		flipUpAnim = AnimationFactory.createFlipUpAnimation();
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250L);
		flipUpAnim.setFillAfter(true);
		flipDownAnim = AnimationFactory.createFlipDownAnimation();
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200L);
		flipDownAnim.setFillAfter(true);
		initFooter(context);
		state = DONE;
	}

	/**
	 * Measures a detached view. Width stays unconstrained. Height is exact when the layout params
	 * give a positive size and unconstrained otherwise, so WRAP_CONTENT gives the content's
	 * natural height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null)
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = p.height;
		int childHeightSpec;
		if (height > 0)
			childHeightSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		else
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(width, childHeightSpec);
	}

	private void initFooter(Context context)
	{
		footerView = (RelativeLayout)LayoutInflater.from(context).inflate(com.fangxuntong.R.layout.list_pull_down_footer, null);
		footerTextView = (TextView)footerView.findViewById(com.fangxuntong.R.id.pulldown_footer_text);
		footerProgressBar = (ProgressBar)footerView.findViewById(com.fangxuntong.R.id.pulldown_footer_loading);
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		hideFooter();
	}

	// Lets the helper runnables switch the header state
	static void applyState(ScrollOverListView view, int state)
	{
		view.setState(state);
	}

	/** Ends a refresh and hides the header. */
	public void stopRefresh()
	{
		setState(DONE);
	}

	/** Ends a load-more. */
	public void stopLoadMore()
	{
		resetFooter();
	}

	/**
	 * Ends a load-more: clears isLoading and shows the gray load-more prompt in place of the
	 * progress bar.
	 */
	public void resetFooter()
	{
		isLoading = false;
		footerTextView.setVisibility(View.VISIBLE);
		footerTextView.setTextColor(appContext.getResources().getColor(com.fangxuntong.R.color.gray));
		footerTextView.setText(appContext.getResources().getString(com.fangxuntong.R.string.pull_or_click_load_more));
		footerProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void addHeaderView(View v)
	{
		addHeaderView(v, null, true);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable)
	{
		headerViews.add(v);
		super.addHeaderView(v, data, isSelectable);
	}

	/**
	 * Starts a load-more without touching the footer views. Returns true only when it actually
	 * called onLoadMore, and false while loading or when no listener is set.
	 */
	public boolean triggerLoadMore()
	{
		boolean result = false;
		if (!isLoading) {
			if (pullDownListener != null) {
				isLoading = true;
				pullDownListener.onLoadMore();
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	public void hideFooter()
	{
		footerView.setVisibility(View.GONE);
		footerTextView.setVisibility(View.INVISIBLE);
		footerProgressBar.setVisibility(View.GONE);
		footerView.setPadding(0, -10000, 0, 0);
	}

	public void showFooter() {
		footerView.setVisibility(View.VISIBLE);
		footerView.setPadding(0, 0, 0, 0);
		footerTextView.setVisibility(View.INVISIBLE);
		footerProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A cancel at a nonzero position is reported to externalScrollListener as an idle scroll.
		// By default that listener is this list, so the cancel can trigger load-more and
		// onScrollIdle.
		if (ev.getAction() == MotionEvent.ACTION_CANCEL)
			if (ev.getX() != 0 || ev.getY() != 0) {
				if (externalScrollListener != null) {
					externalScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
				}
			}
		return super.dispatchTouchEvent(ev);
	}
	
	public int getCurrentState()
	{
		return state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;
		// The counts include the header and footer rows: with first 5, 10 visible and 15 in total,
		// the end is on screen.
		lastItemVisible = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastItemVisible) {
			triggerLoadMore();
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& scrollChangedListener != null)
			scrollChangedListener.onScrollIdle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rawY = (int) event.getRawY();
		int y = (int) event.getY();
		cancelLongPress();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0 && !touchRecorded) {
				touchRecorded = true;
				startY = (int) event.getY();
			}
			isPulling = false;
			lastRawY = rawY;
			break;

		case MotionEvent.ACTION_UP:
			// The release decides the outcome: PULL_TO_REFRESH hides the header again and
			// RELEASE_TO_REFRESH starts LOAD; any other state is left alone.
			if (state != REFRESHING && state != LOADING)
				if (state == PULL_TO_REFRESH)
					setState(DONE);
				else if (state == RELEASE_TO_REFRESH) {
					setState(LOAD);
					// Set after setState(LOAD) returns, which is still before the posted scrolls
					// reach RefreshDoneRunnable, so onRefresh does get called.
					pendingRefresh = true;
				}
			isPulling = false;
			touchRecorded = false;
			flipped = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (pullEnabled) {
				if (!touchRecorded && firstVisibleItem == 0) {
					touchRecorded = true;
					startY = y;
				}
				if (state == RELEASE_TO_REFRESH) {
					setSelection(0);
					// Release mode holds only beyond the threshold: with header 100 and startY
					// 200, a finger at 350 gives 75, so PULL_TO_REFRESH; at 420 it gives 110, so
					// release.
					if ((y - startY) / RATIO < headerHeight && (y - startY) > 0)
						setState(PULL_TO_REFRESH);
					else
						setState(RELEASE_TO_REFRESH);
					isPulling = true;
					// Opens the header from fully hidden by half the travel: a travel of 150 with
					// header 100 gives padding -25.
					headerView.setPadding(0, (y - startY) / RATIO - headerHeight, 0, 0);
					return true;
				}
				if (state == PULL_TO_REFRESH) {
					setSelection(0);
					flipped = true;
					setState(RELEASE_TO_REFRESH);
					isPulling = true;
					headerView.setPadding(0, (-1 * headerHeight) + (y - startY) / RATIO, 0, 0);
					// The move is handed to ListView as a cancel, so ListView ends its own
					// handling of this gesture instead of scrolling the rows.
					event.setAction(MotionEvent.ACTION_CANCEL);
					return super.onTouchEvent(event);
				}
				// From the rest state, any downward travel from startY starts the pull; otherwise
				// DONE is applied again, which reposts a scroll to the hidden position.
				if (state == DONE) {
					if ((y - startY) > 0){
						setState(PULL_TO_REFRESH);
					} else {
						state = DONE;
						setState(DONE);
					}
				}
			}
			if (getChildCount() == 0) {
				return super.onTouchEvent(event);
			}
			break;
		}

		lastRawY = rawY;
		// Every other path lets ListView handle the event but reports it as consumed.
		super.onTouchEvent(event);
		return true;
	}

	public void setOnPullDownListener(PullDownListener pullDownListener)
	{
		this.pullDownListener = pullDownListener;
	}

	public void setOnScrollChanged(ScrollIdleListener scrollListener)
	{
		scrollChangedListener = scrollListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener)
	{
		super.setOnScrollListener(scrollListener);
		externalScrollListener = scrollListener;
	}
}

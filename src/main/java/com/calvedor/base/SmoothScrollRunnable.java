/*
 * Animates the list header's top padding from startY to endY, reposting itself on the header until
 * the duration has passed, then posts the optional end action to the list. setRange must run
 * before posting, since it also sets the duration.
 */
package com.calvedor.base;

import android.view.animation.DecelerateInterpolator;

class SmoothScrollRunnable implements Runnable{

	@Override
	public void run(){
		if(!started)
		{
			startTime = System.currentTimeMillis();
			started = true;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed >= duration)
		{
			listView.headerView.setPadding(0, endY, 0, 0);
			if(endAction != null)
			{
				listView.post(endAction);
			}
		} else
		{
			float percent = (float)elapsed / duration;
			float interp = interpolator.getInterpolation(percent);
			if(interp != 0.0F)
			{
				// Decelerating curve: halfway through, interp is 0.75, so a move from 0 to -100
				// sets padding -75.
				listView.headerView.setPadding(0, startY - (int)(interp * (startY - endY)), 0, 0);
			}
			listView.headerView.post(this);
		}
	}

	int startY;
	int endY;
	int duration;
	boolean started;
	long startTime;
	Runnable endAction;
	DecelerateInterpolator interpolator;
	final ScrollOverListView listView;

	SmoothScrollRunnable(ScrollOverListView listview)
	{
		listView = listview;
		interpolator = new DecelerateInterpolator(1.0F);
	}

	public void setRange(int s, int e)
	{
		startY = s;
		endY = e;
		int delta = startY - endY;
		// With a header 100 high, a range of 40 to -100 gives 490 ms, capped at 350; a range of 0
		// to 0 gives 0 and ends on the first run.
		duration = 350 * Math.abs(delta) / listView.headerHeight;
		duration = duration >= 350 ? 350 : duration;
	}

	public void setEndAction(Runnable action)
	{
		endAction = action;
	} 
}

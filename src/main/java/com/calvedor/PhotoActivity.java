/*
 * Shows the bitmaps in the static photos list as full-screen pages of a ViewPager, opening at the
 * index passed in the "ID" intent extra, or 0 if absent. onCreate wraps each bitmap in a
 * black-backed ImageView through addPage, hands the collected views to PhotoPagerAdapter, and then
 * selects the starting page.
 */
package com.calvedor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fangxuntong.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	private ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private ArrayList pageViews = null;
	/**
	 * Static, so shared across instances, and read only in onCreate; every element must be a
	 * Bitmap or the cast there fails.
	 */
	public static List photos = new ArrayList();
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@SuppressWarnings("unchecked")
	private void addPage(Bitmap bitmap) {
		// Created on first use, so when photos is empty pageViews stays null and null is what the
		// adapter receives.
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT)
		);
		pageViews.add(imageView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_loyout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i=0; i<photos.size(); i++)
			addPage((Bitmap) photos.get(i));
		
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		int index = getIntent().getIntExtra("ID", 0);
		// Selected after setAdapter, because the pager has no pages to move to before it has an
		// adapter.
		viewPager.setCurrentItem(index);
	}
}

/*
 * Shows a grid of two fixed upload entries and opens the photo-selection screen when either is
 * tapped. onCreate fills items through loadItems before initViews builds the adapter over that
 * same list, then sets the page title from the "name" extra. Leaving by the title-bar button or by
 * system back does not finish this activity; it swaps the content of GroupATab.group to
 * AppCenterAActivity.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.ArticleInfo;
import com.calvedor.model.NewsItem;
import com.calvedor.tab.GroupATab;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivityNew extends BaseActivity implements
		AdapterView.OnItemClickListener{
	/**
	 * Shared with the adapter built in initViews, so it must be filled before that call; the grid
	 * shows whatever this list holds.
	 */
	private List items = new ArrayList();
	NewsListAdapter adapter = null;
	private GridView gridView;
	private TextView backButton;
	private String pageName;
	private TextView titleView;
	ArticleInfo loginUser;
	/**
	 * Appends the two entries with ids "1" and "2"; each call adds them again, so a second call
	 * would show four cells.
	 */
	private void loadItems(){
	
		NewsItem newsItem = new NewsItem("1", "照片上传", "", "",
				R.drawable.fjxm);
		items.add(newsItem);
		
		newsItem = new NewsItem("2", "视频上传", "", "",
				R.drawable.rmxm);
		items.add(newsItem);
	
	
		
		}
	
	
	private void initViews() {
		backButton = (TextView) findViewById(R.id.btnfh);
		titleView = (TextView) findViewById(R.id.title);
		gridView = (GridView) findViewById(R.id.grid_view);
		adapter = new NewsListAdapter(this, items, R.layout.appcenter_item_layout);
		if(adapter!=null)
		    gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
				Intent intent = new Intent();

				if (v != null) {
					// Positions 0 and 1 both target PhotoSelectActivity, so the two cells
					// currently lead to the same screen.
					switch (position) {
					case 0:

						intent.setClass(this, PhotoSelectActivity.class);

						break;
					
					case 1:
						intent.setClass(this, PhotoSelectActivity.class);

						break;

					default:
						break;
					}

					startActivity(intent);

				}
			}
		

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent();

		// Both handled menu ids open Welcome, and super still runs afterwards for every item.
		switch (item.getItemId()) {

		case R.id.message_btn:
			intent.setClass(this, Welcome.class);
			startActivity(intent);
			break;
		case R.id.menu_settings:
			intent.setClass(this, Welcome.class);
			startActivity(intent);
			break;
		
	}

		return super.onMenuItemSelected(featureId, item);

	}
	@Override
	public void onBackPressed() {
	    // Starts the hub inside the tab group's local activity manager under the id
	    // "AppCenterAActivity", with extras type 0 and a fixed page name. It then makes that
	    // window's decor view the group's content.
	    Intent intent = new Intent();
		intent.setClass(PhotoSelectActivityNew.this, AppCenterAActivity.class); 
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", 0);
		intent.putExtra("name", "项目上报");
		Window w = GroupATab.group.getLocalActivityManager().startActivity(
				"AppCenterAActivity", intent);
		View view = w.getDecorView();
		GroupATab.group.setContentView(view);
				
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appcentercredit_layout);
		loginUser = getLoginUser();
		// Order matters: items is filled before initViews hands it to the adapter, and initViews
		// must run before titleView and backButton are used below.
		loadItems();
		initViews();
		Intent i = getIntent();
		pageName = i.getStringExtra("name");
		titleView.setText(pageName);
		backButton.setOnClickListener(new OpenAppCenterAListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {

		super.onResume();

	}

}

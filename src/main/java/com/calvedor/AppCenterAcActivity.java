/*
 * Shows the credit-query screen: a grid of three entries, and tapping one opens WebviewAppActivity
 * on a server page for good records, bad records or the credit score. onCreate inflates the layout
 * and takes the logged-in user from BaseActivity. It then fills the item list and only afterwards
 * binds the grid, so the adapter starts with all three items. Item clicks use that stored user to
 * build each page's query string. The back key does not finish the activity; it puts
 * AppCenterAActivity back as GroupATab's hosted content.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class AppCenterAcActivity extends BaseActivity implements OnItemClickListener{
	
	private GridView gridView;
	/**
	 * Backing list for the grid. Insertion order sets the click position used in onItemClick: 0 is
	 * the good-record entry, 1 the bad-record entry and 2 the score.
	 */
	private List<NewsItem> items = new ArrayList<NewsItem>();
	NewsListAdapter adapter = null;
	private TextView backButton,titleView;
	/**
	 * Logged-in user captured in onCreate. Its getters supply the query parameters of every page
	 * opened from onItemClick.
	 */
	ArticleInfo userInfo;
	private String userName;
	private void initData(){
		NewsItem item1 = new NewsItem("1", "良好行为记录", "", "",R.drawable.img4);
        NewsItem item2 = new NewsItem("2", "不良行为记录", "", "",R.drawable.img2);
        NewsItem item3 = new NewsItem("3", "信用得分", "", "",R.drawable.img1);
        
        items.add(item1);        
        items.add(item2);
        items.add(item3);
	}
	private void initGridView(){
		gridView = (GridView)findViewById(R.id.grid_view);
        // The adapter draws each NewsItem with appcenter_item_layout. It is built after initData
        // has run, so the three items are present on first layout.
        adapter = new NewsListAdapter(this,items,R.layout.appcenter_item_layout);
        if(adapter != null){
        	gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(this);
	}
	
	/**
	 * Does not finish the activity. It restarts AppCenterAActivity inside the GroupATab host under
	 * the id "AppCenterActivity" and makes that window the group's content.
	 * FLAG_ACTIVITY_CLEAR_TOP makes LocalActivityManager rebuild an activity already held under
	 * that id instead of returning its old window.
	 */
	public void onBackPressed() {
        	Intent intent = new Intent();
        	intent.setClass(this,AppCenterAActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent.putExtra("type", 0);
			intent.putExtra("name", "我的信用");
        	View view = GroupATab.group.getLocalActivityManager().startActivity("AppCenterActivity", intent).getDecorView();
			GroupATab.group.setContentView(view);
        
	}
	
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		setContentView(R.layout.appcentercredit_layout);
		backButton = (TextView)findViewById(R.id.btnfh);
		titleView = (TextView)findViewById(R.id.title);
		// Read before the grid gets its click listener, so userInfo is already set when
		// onItemClick builds URLs.
		userInfo = super.getLoginUser();
		initData();
		initGridView();
		userName = getIntent().getStringExtra("name");
		titleView.setText("信用查询");
		backButton.setOnClickListener(new AppCenterAcBackClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Clicks that arrive with no item view are ignored. Each URL carries the same user
		// parameters in the same order: userlevel, UserCode, UserId, page fixed at 1, provinceid,
		// cityid and countyid, each taken from the ArticleInfo getter written beside it.
		if(view != null){
			switch (position) {
			case 0:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/MGoodBehavior.aspx?key=YOUR_API_KEY"+"&userlevel="+userInfo.getImageUrl()+"&UserCode="+userInfo.getAuthor()+"&UserId="+userInfo.getTitle()+"&page=1&provinceid="+userInfo.getDate()+"&cityid="+userInfo.getSource()+"&countyid="+userInfo.getUrl());
				intent.putExtra("name", "良好行为记录");
				break;
			case 1:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/MBadBehavior.aspx?key=YOUR_API_KEY"+"&userlevel="+userInfo.getImageUrl()+"&UserCode="+userInfo.getAuthor()+"&UserId="+userInfo.getTitle()+"&page=1&provinceid="+userInfo.getDate()+"&cityid="+userInfo.getSource()+"&countyid="+userInfo.getUrl());
				intent.putExtra("name", "不良行为记录");
				break;
			case 2:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/MCredit.aspx?key=YOUR_API_KEY"+"&userlevel="+userInfo.getImageUrl()+"&UserCode="+userInfo.getAuthor()+"&UserId="+userInfo.getTitle()+"&page=1&provinceid="+userInfo.getDate()+"&cityid="+userInfo.getSource()+"&countyid="+userInfo.getUrl());
				intent.putExtra("name", "信用得分");
				break;
			}
			// The grid holds exactly three items, so positions 0 to 2 are the only ones that reach
			// this call.
			startActivity(intent);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Both menu ids open Welcome. The superclass result is returned whichever item was chosen, so
	 * default menu handling still runs.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case R.id.menu_settings:
			intent.setClass(this, Welcome.class);
			startActivity(intent);
			break;

		case R.id.message_btn:
			intent.setClass(this, Welcome.class);
			startActivity(intent);
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}

/*
 * Shows the housing-data screen, a grid of eleven entries that open web pages, list screens or
 * statistics screens. onCreate sets the layout, adds the items in a fixed order and binds the
 * grid. onItemClick switches on the tapped position, so the order of the items.add calls and the
 * switch cases must stay in step. Most entries start a new activity with a page address. The
 * province and national statistics entries instead replace GroupBTab's hosted content. Leaving the
 * screen takes two back presses within two seconds.
 */
package com.calvedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;
import com.calvedor.model.NewsItem;
import com.calvedor.tab.GroupBTab;

import java.util.ArrayList;
import java.util.List;

public class AppCenterBActivity extends Activity implements OnItemClickListener{
	
	private GridView gridView;
	private List<NewsItem> items = new ArrayList<NewsItem>();
	NewsListAdapter adapter = null;
	/**
	 * Time in milliseconds of the last back press that only showed the exit hint. 0 means there
	 * has been no press yet, so the first press can never exit.
	 */
	private long lastBackTime;
	
	private void initData(){
        NewsItem item1 = new NewsItem("1", "土地供应", "", "",R.drawable.tdgy);
        NewsItem item2 = new NewsItem("2", "土地成交", "", "",R.drawable.tdcj); 
        NewsItem item3 = new NewsItem("3", "商品房供应", "", "",R.drawable.spfgy);
        NewsItem item4 = new NewsItem("4", "商品房成交", "", "",R.drawable.spfcj);
        NewsItem item5 = new NewsItem("5", "商品住房供应", "", "",R.drawable.spzfgy);
        NewsItem item6 = new NewsItem("5", "商品住房成交", "", "",R.drawable.spzfcj);
        NewsItem item7 = new NewsItem("6", "二手房成交", "", "",R.drawable.esfcj);
        NewsItem item8= new NewsItem("7", "豫房景气指数", "", "",R.drawable.yfjqzs);
        NewsItem item9 = new NewsItem("8", "全省统计数据", "", "",R.drawable.qstjsj);
        NewsItem item10= new NewsItem("9", "全国统计数据", "", "",R.drawable.qgtjsj);
        NewsItem item11= new NewsItem("10", "城市统计数据", "", "",R.drawable.cstjsj);
        
        // Grid positions come from this insertion order, not from the item ids. Positions 0 to 4
        // are the commercial-housing and resale entries, 5 is city statistics, 6 province, 7
        // national, 8 the index, and 9 and 10 the land entries. Moving a line here shifts every
        // later position in onItemClick.
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);
        items.add(item11);
        items.add(item9);
        items.add(item10);
        items.add(item8);
        items.add(item1);
        items.add(item2);
	}
	private void initGridView(){
		gridView = (GridView)findViewById(R.id.grid_view);
        adapter = new NewsListAdapter(this,items,R.layout.appcenter_item_layout);
        // Debug log of the grid and adapter references.
        Log.d("initListView", "initListView："+gridView+adapter);
        if(adapter != null){
        	gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(this);
	}
	/**
	 * Example: a press at time t shows the toast and stores t. A second press at t+1500 ms passes
	 * the check and calls super.onBackPressed. A press at t+2500 ms instead stores the new time
	 * and shows the toast again, which starts a fresh two-second window.
	 */
	public void onBackPressed() {
    	// 判断第一次按后退键的时间是否在合法的双击间隔时间内
    	if(lastBackTime != 0 && System.currentTimeMillis() - lastBackTime<=2000 ){
    		super.onBackPressed();
    	} else {
    		lastBackTime = System.currentTimeMillis();
    		// 提示用户再点击一次退出程序
    		Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
    	}
    }
	
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
			setContentView(R.layout.appcenterdata_layout);
			initData();
			initGridView();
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
		// Taps on a null view, or on a view with no tag, are ignored.
		if(view != null && view.getTag() != null){
			switch (position) {
			case 0:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/SPFGY.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "商品房供应");
				break;
			case 1:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/SPFCJ.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "商品房成交");
				break;
			case 2:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/SPZFGY.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "商品住房供应");
				break;
			case 3:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/SPZFCJ.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "商品住房成交");
				break;
			case 4:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/ESFCJ.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "二手房成交");
				break;
			case 5:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/cjsj.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "成交数据");
				break;
			case 6:
				// Positions 6 and 7 embed the statistics activity in the GroupBTab host under the
				// shared id "tongjiActivity" and then return, so the startActivity call below is
				// not reached for them. Only the province case adds FLAG_ACTIVITY_CLEAR_TOP, which
				// makes LocalActivityManager rebuild an activity already held under that id.
				intent.setClass(this,TongjiActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("type", "QS");
				intent.putExtra("name", "全省统计数据");
	        	View provinceView = GroupBTab.group.getLocalActivityManager().startActivity("tongjiActivity", intent).getDecorView();
				GroupBTab.group.setContentView(provinceView);
				return;
			case 7:
				intent.setClass(this,TongjiActivityQG.class);
				intent.putExtra("type", "QG");
				intent.putExtra("name", "全国统计数据");
	        	View nationalView = GroupBTab.group.getLocalActivityManager().startActivity("tongjiActivity", intent).getDecorView();
				GroupBTab.group.setContentView(nationalView);
				return;
			case 8:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/Jqzs.aspx?key=YOUR_API_KEY");
				intent.putExtra("name", "豫房景气指数");
				break;
			case 9:
				// The land entries go to ScrollListviewActivity with a list endpoint and a type
				// key of LandSupply or LandDone, not to a web page.
				intent.setClass(this,ScrollListviewActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/LandSupplyList.ashx?key=YOUR_API_KEY");
				intent.putExtra("type", "LandSupply");
				intent.putExtra("name", "土地供应");
				break;
			case 10:
				intent.setClass(this,ScrollListviewActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/LandDoneList.ashx?key=YOUR_API_KEY");
				intent.putExtra("type", "LandDone");
				intent.putExtra("name", "土地成交");
				break;
			}
			// Reached for every handled position except 6 and 7, which return early.
			startActivity(intent);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Both menu ids open Welcome, and the superclass result is returned in every case.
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

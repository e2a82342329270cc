/*
 * Shows a grid of four project entries. onCreate inflates appcenter_layout, fills the four items
 * and then binds the grid. The menu and back handling match the other grid screens: the back key
 * needs a second press within two seconds to leave. A tap fills an intent for its position with an
 * empty url, but the only visible result is a long toast saying the feature is not yet available;
 * the intent is not started.
 */
package com.calvedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class AppCenterCActivity extends Activity implements OnItemClickListener{
	
	private GridView gridView;
	private List<NewsItem> items = new ArrayList<NewsItem>();
	NewsListAdapter adapter = null;
	/**
	 * Time in milliseconds of the last back press that only showed the exit hint; 0 means no press
	 * yet.
	 */
	private long lastBackTime;
	
	private void initData(){
		NewsItem item1 = new NewsItem("1", "附近项目", "", "",R.drawable.fjxm);
        NewsItem item2 = new NewsItem("2", "在售项目", "", "",R.drawable.zsxm);
        NewsItem item3 = new NewsItem("3", "近期广告", "", "",R.drawable.jqgg);
        NewsItem item4= new NewsItem("3", "热门项目", "", "",R.drawable.rmxm);
        
        // Insertion order sets grid positions 0 to 3, which onItemClick matches case by case.
        items.add(item1);        
        items.add(item2);
        items.add(item3);
        items.add(item4);
	}
	private void initGridView(){
		gridView = (GridView)findViewById(R.id.grid_view);
        adapter = new NewsListAdapter(this,items,R.layout.appcenter_item_layout);
        if(adapter != null){
        	gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(this);
	}
	/**
	 * Exit needs a second press within 2000 ms of the first. Example: presses at t and t+1800 ms
	 * exit. Presses at t and t+2100 ms show the toast twice and reset the window.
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
		setContentView(R.layout.appcenter_layout);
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
		// Null or untagged views are ignored. For any tagged item the switch fills the intent
		// fields before the toast is shown.
		if(view != null && view.getTag() != null){
			switch (position) {
			case 0:
				intent.setClass(this,PhotoSelectActivity.class);
				intent.putExtra("url", "");
				intent.putExtra("name", "附件项目");
				break;
			case 1:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "");
				intent.putExtra("name", "在售项目");
				break;
			case 2:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "");
				intent.putExtra("name", "近期广告");
				break;
			case 3:
				intent.setClass(this,WebviewAppActivity.class);
				intent.putExtra("url", "");
				intent.putExtra("name", "热门项目");
				break;
			}
			// Shown for every tagged position whatever the switch chose; no activity is launched
			// from this method.
			Toast.makeText(this, "此功能暂尚未开放", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Both menu ids open Welcome, and the superclass result is still returned.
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

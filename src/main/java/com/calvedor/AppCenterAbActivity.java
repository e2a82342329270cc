/*
 * Shows a three-entry approval grid and opens a web page for the tapped entry. onCreate reuses
 * appcenter_layout, reads the login user, fills items in loadApprovalItems and binds them to the
 * grid in initGridView. onItemClick then picks one of three pages by position and passes the
 * user's fields as query parameters. The back key loads AppCenterAActivity into GroupATab.group
 * instead of finishing this activity.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.ArticleInfo;
import com.calvedor.model.NewsItem;
import com.calvedor.tab.GroupATab;

import java.util.ArrayList;
import java.util.List;

public class AppCenterAbActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private List items = new ArrayList();
    private GridView gridView;

    ArticleInfo user;

    NewsListAdapter adapter = null;
    private void loadApprovalItems(){
		// Insertion order sets positions 0 to 2, which onItemClick switches on.
		NewsItem item1 = new NewsItem("1", "资质审批", "", "", R.drawable.img4);
		NewsItem item2 = new NewsItem("2", "信用档案审批", "", "", R.drawable.img2);
		NewsItem item3 = new NewsItem("3", "备案审批", "", "", R.drawable.img1);

		items.add(item1);
		items.add(item2);
		items.add(item3);

    }
    
    private void initGridView() {
    	gridView = (GridView) findViewById(R.id.grid_view);
    	
    	adapter = new NewsListAdapter(this, items, R.layout.appcenter_item_layout);
        // Logs the grid and adapter objects joined into one message under the tag initListView.
        Log.d("initListView","initListView："+gridView+adapter);
            if (adapter != null) {
            	
            	gridView.setAdapter(adapter);
            }
            
            gridView.setOnItemClickListener(this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Both handled menu ids open Welcome; the base class result is returned for every item.
		Intent intent = new Intent();
		switch (item.getItemId()) 
		{        
		    case R.id.menu_settings:
		    	intent.setClass(AppCenterAbActivity.this, Welcome.class);
	        	startActivity(intent);
		        break;
		    case R.id.message_btn:
		    	intent.setClass(AppCenterAbActivity.this, Welcome.class);
	        	startActivity(intent);
		        break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	// 返回键监听方法
    public void onBackPressed() {
    	// Rebuilds AppCenterAActivity inside GroupATab.group under the id AppCenterActivity, the
    	// same id AppCenterAaActivity uses, and shows its decor view; name is sent empty here.
    	Intent intent = new Intent();
    	intent.setClass(AppCenterAbActivity.this, AppCenterAActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
    	intent.putExtra("type", 0);  
    	intent.putExtra("name", "");
    	
		View view = GroupATab.group.getLocalActivityManager().startActivity("AppCenterActivity", intent).getDecorView();
		GroupATab.group.setContentView(view);
    }

	public void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.appcenter_layout);
	    
	    // The user must be set before any tap, because every target URL reads its fields.
	    user = super.getLoginUser();
	    
	    loadApprovalItems();
	    
	    initGridView();
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		// Taps on views without a tag are ignored.
		if(view != null && view.getTag() != null)
		{
	    	Intent intent = new Intent();
	    	switch (position) {
			case 0:
				intent.setClass(AppCenterAbActivity.this, WebviewAppActivity.class);
	    		// The query maps getImageUrl to userlevel, getDate to provinceid, getSource to
	    		// cityid, getUrl to countyid, getTitle to userid and getAuthor to UserCode, with
	    		// page fixed at 1. Cases 1 and 2 build the same query for their own pages.
	    		intent.putExtra("url","http://203.0.113.10:9036/hndevelop/APP/QualWork.aspx?key=YOUR_API_KEY&userlevel="+ user.getImageUrl() +"&page=1&provinceid="+ user.getDate() +"&cityid="+ user.getSource() +"&countyid="+ user.getUrl() +"&userid="+ user.getTitle() + "&UserCode=" + user.getAuthor());
	    		intent.putExtra("name", "资质审批");
	    		
	    		break;
			case 1:	
				intent.setClass(AppCenterAbActivity.this, WebviewAppActivity.class);
	    		intent.putExtra("url","http://203.0.113.10:9036/hndevelop/APP/CreditWork.aspx?key=YOUR_API_KEY&userlevel="+ user.getImageUrl()+"&page=1&provinceid="+ user.getDate() +"&cityid="+ user.getSource() +"&countyid="+ user.getUrl() +"&userid="+ user.getTitle() + "&UserCode=" + user.getAuthor());
	    		intent.putExtra("name", "信用档案审批");
	    		
	    		break;
			case 2:
				intent.setClass(AppCenterAbActivity.this, WebviewAppActivity.class);
	    		intent.putExtra("url","http://203.0.113.10:9036/hndevelop/APP/RecordWork.aspx?key=YOUR_API_KEY&userlevel="+ user.getImageUrl()+"&page=1&provinceid="+ user.getDate() +"&cityid="+ user.getSource() +"&countyid="+ user.getUrl() +"&userid="+ user.getTitle() + "&UserCode=" + user.getAuthor());
	    		intent.putExtra("name", "备案审批");
	    		
	    		break;
			
			}
	    	// All three positions target WebviewAppActivity, which is started as a separate
	    	// activity rather than inside the group.
	    	startActivity(intent);
		}
	}
	
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}

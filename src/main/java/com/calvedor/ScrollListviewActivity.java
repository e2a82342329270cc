/*
 * Shows a paged list of entries fetched in the background and opens a web page for the tapped one.
 * onCreate reads type, builds the list with a row layout chosen by type, then calls loadData.
 * loadData starts a ScrollListviewLoadThread unless one is still alive, and handler, a
 * ScrollListviewHandler bound to this activity, receives the results. Load-more repeats loadData;
 * pull-down refresh does nothing.
 */
package com.calvedor;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;
import com.calvedor.base.PullDownListener;
import com.calvedor.base.ScrollOverListView;
import com.calvedor.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollListviewActivity extends Activity implements
		PullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {

	protected ScrollOverListView listView;
	private LinearLayout loadingFooter;
	private String title;
	private String baseUrl;
	private TextView titleView;
	String url;
	LinearLayout noDataLayout;
	List items = new ArrayList();
    NewsListAdapter adapter;
	private Thread loadThread;
	LinearLayout processLayout;

	Handler handler = new ScrollListviewHandler(this);
	int page = 1;
	String type = "";

	/**
	 * 初始化加载控件
	 */
	private void initLoading() {
		// Inflated without a parent so it can be added later as a list footer.
		loadingFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_loading, null);
		processLayout = (LinearLayout) findViewById(R.id.processLayout);
	}

	/**
	 * 初始化控件
	 */
	private void initListView() {
		listView = (ScrollOverListView) findViewById(R.id.sov_home_list);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		// LandSupply entries use their own row layout; every other type shares the common one.
		if (type.equalsIgnoreCase("LandSupply")) {
			adapter = new NewsListAdapter(this, items, R.layout.list_item_commontdgy);
		}else {
			adapter = new NewsListAdapter(this, items, R.layout.list_item_common);
		}
		// At creation items is still empty, so the progress layout shows and no footer is added;
		// the else branch runs only if items already has entries.
		if (items.size()<1) {
			processLayout.setVisibility(View.VISIBLE);
		}else{
			processLayout.setVisibility(View.GONE);
			listView.addFooterView(loadingFooter);
			
		}
		listView.setAdapter(adapter);

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadData();

	}

	@Override
	public void onClick(View v) {

	}

	

	public void onClickReturn(View view) {
		finish();

	}

	/**
	 * 加载数据
	 */
	private void loadData() {

		listView.showFooter();
		// Prevents overlapping loads: while a load thread is alive, another load-more only shows
		// the footer.
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = new ScrollListviewLoadThread(this);
			loadThread.start();
		}

	}

	/**
	 * Returns null for null or empty input, and also when any entry is rejected, which discards
	 * the entries accepted before it. Malformed text throws JSONException from the JSONArray
	 * constructor. An entry is kept when it has a URL key whose value is not the string "null" and
	 * its title lacks the error-marker text. For example, a two-entry array whose second entry has
	 * no URL returns null, while "[]" returns an empty list.
	 */
	public ArrayList parseItems(String string) throws JSONException {
		if (string == null || string.length() == 0) {
			return null;
		}

		JSONArray jsonArray = new JSONArray(string);
		ArrayList itemList = new ArrayList();
		for (int i = 0; (jsonArray != null) && (i < jsonArray.length()); i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			NewsItem newsItem = new NewsItem(
					jsonObject.optString("Id"),
					jsonObject.optString("Title"),
					jsonObject.optString("Description"),
					jsonObject.optString("URL"),
					jsonObject.optString("CreateTime"),
					jsonObject.optString("Src"), "");

			if (jsonObject.opt("URL") != null
					&& !"null".equals(jsonObject.opt("URL"))
					&& jsonObject.optString("Title")
							.indexOf("错误，无数据", 0) < 0) {
				itemList.add(newsItem);
				continue;
			} else {
				return null;
			}

		}
		return itemList;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_scroll_view);
		titleView = (TextView) findViewById(R.id.txtTitle);
		TextView backButton = (TextView) findViewById(R.id.btnfh);
		noDataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
		// Must be set before initListView, which chooses the row layout from it.
		type = getIntent().getStringExtra("type");
		initLoading();
		initListView();
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Clears this app's notification with id 1 whenever this screen opens.
		nm.cancel(1);
		Intent intent = getIntent();
		title = intent.getStringExtra("name");
		titleView.setText(title);
		url = intent.getStringExtra("url");
		backButton.setOnClickListener(new ScrollListviewFinishListener(this));
		loadData();

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = null;

		// baseUrl is reassigned on each tap before the id is appended, so ids never pile up.
		// LandDone and LandSupply open WebviewAppLandActivity; the other three types open
		// WebviewAppActivity.
		if (type.equals("complaints")) {
			baseUrl = "http://203.0.113.10:9036/hndevelop/APP/complaints.aspx?key=YOUR_APP_KEY&id=";
			intent = new Intent(this, WebviewAppActivity.class);
		} else if(type.equals("GoodBehavi")){
			baseUrl = "http://203.0.113.10:9036/hndevelop/APP/MGoodBehavinfo.aspx?key=YOUR_APP_KEY&id=";
			intent = new Intent(this, WebviewAppActivity.class);
		}else if(type.equals("BadBehavi")){
			baseUrl = "http://203.0.113.10:9036/hndevelop/APP/MBadBehavinfo.aspx?key=YOUR_APP_KEY&id=";
			intent = new Intent(this, WebviewAppActivity.class);
		}else if(type.equals("LandDone")){
			baseUrl = "http://203.0.113.10:9036/hndevelop/APP/LandDone.aspx?key=YOUR_APP_KEY&id=";
			intent = new Intent(this, WebviewAppLandActivity.class);
		}else if(type.equals("LandSupply")){
			baseUrl = "http://203.0.113.10:9036/hndevelop/APP/LandSupply.aspx?key=YOUR_APP_KEY&id=";
			intent = new Intent(this, WebviewAppLandActivity.class);
		}
		// Positions are shifted by one, so the row at position 1 maps to items index 0. Tapping
		// position 3 with type LandDone appends the id of items[2] to the LandDone address.
		NewsItem item = (NewsItem) this.items.get(position-1);
		baseUrl+=item.getId();
		intent.putExtra("url", baseUrl);
		intent.putExtra("name", title);
		startActivity(intent);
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

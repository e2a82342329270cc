/*
 * Shows a paged message list loaded in the background and opens a tapped message in
 * WebviewAppActivity. onCreate builds the list with the common row layout, reads the name, type
 * and url extras, then calls loadData. loadData starts a ScrollListviewMessageLoadThread unless
 * one is alive, and handler, a ScrollListviewMessageHandler bound to this activity, receives its
 * results. Load-more repeats loadData; pull-down refresh does nothing.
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

public class ScrollListviewMessageActivity extends Activity implements
		PullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {

	protected ScrollOverListView listView;
	private LinearLayout loadingFooter;
	private String title;
	private String baseUrl;
	private TextView backButton;
	private TextView titleView;
	String url;
	LinearLayout noDataLayout;
	/**
	 * Backs the adapter, so the rows shown are exactly what this list holds.
	 */
	List items = new ArrayList();
    NewsListAdapter adapter;
	private Thread loadThread;
	LinearLayout processLayout;

	Handler handler = new ScrollListviewMessageHandler(this);
	int page = 1;
	String type = "";

	/**
	 * 初始化加载控件
	 */
	private void initLoading() {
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
		adapter = new NewsListAdapter(this, items, R.layout.list_item_common);

		// At creation items is empty, so the progress layout shows and no footer is added.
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
		// Starts a new load only when no earlier thread is alive; otherwise load-more just shows
		// the footer.
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = new ScrollListviewMessageLoadThread(this);
			loadThread.start();
		}

	}

	/**
	 * Returns null for null or empty input, and as soon as any entry fails the check, which drops
	 * entries already accepted; "[]" gives an empty list. An entry passes when it has an Id key,
	 * its Title is not the string "null", and the title lacks the error-marker text. The URL slot
	 * is left empty because the detail address is built from the id on tap.
	 */
	public ArrayList parseItems(String string) throws JSONException {
		if (string == null || string.length() == 0) {
			return null;
		}

		JSONArray jsonArray = new JSONArray(string);
		ArrayList itemList = new ArrayList();
		for (int i = 0; (jsonArray != null) && (i < jsonArray.length()); i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			NewsItem newsItem = new NewsItem(jsonObject.optString("Id"),
					jsonObject.optString("Title"),
					jsonObject.optString("Description"), "",
					jsonObject.optString("RELEASEDATE"),
					jsonObject.optString("READ"));

			if (jsonObject.opt("Id") != null
					&& !"null".equals(jsonObject.opt("Title"))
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
		backButton = (TextView) findViewById(R.id.btnfh);
		noDataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
		initLoading();
		initListView();
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(1);
		Intent intent = getIntent();
		title = intent.getStringExtra("name");
		titleView.setText(title);
		type = intent.getStringExtra("type");
		url = intent.getStringExtra("url");
		loadData();
		backButton
				.setOnClickListener(new ScrollListviewMessageFinishListener(this));

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = null;

		// Every tap opens the same message page with the tapped entry's id appended; baseUrl is
		// reset first so ids do not accumulate.
		baseUrl = "http://203.0.113.10:9036/hndevelop/APP/MessageInfo.aspx?key=YOUR_APP_KEY&id=";
		// Offset by one: with ids "5" and "9" loaded, tapping position 2 reads items index 1 and
		// appends "9".
		NewsItem item = (NewsItem) this.items.get(position-1);
		baseUrl += item.getId();
		intent = new Intent();
		intent.setClass(this, WebviewAppActivity.class);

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

/*
 * Shows a category strip and news list on the news_loyout layout, loading pages on plain threads.
 * onCreate builds the strip from the categories string array, adds the load-more footer and wires
 * the helper listeners. It ends by calling startLoad for tab 0, category "news", page 1, fresh.
 * startLoad runs NewsLoadRunnable on a new Thread, and handler holds an OldNewsHandler bound to
 * this activity. loadNews fetches one page into the given list and reports a status code, and
 * unlike NewsActivity no adapter is attached to newsListView in onCreate.
 */
package com.calvedor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fangxuntong.R;
import com.calvedor.adapter.HorizontalListAdapter;
import com.calvedor.model.ListItem;
import com.calvedor.util.BitmapLoader;
import com.calvedor.util.DensityUtil;
import com.calvedor.util.HttpRequest;
import com.calvedor.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsActivityold extends Activity {

	private final int itemWidthDp = 70;
	private final int maxWidthDp = 800;
	private final int visibleItems = 5;

	/**
	 * Codes used by loadNews: an empty JSON array gives statusNoData, a no-data marker title gives
	 * statusError, and any exception gives statusFailed.
	 */
	private final int statusOk = 0;
	private final int statusEmpty = 1;
	private final int statusError = 2;
	private final int statusFailed = 3;
	private final int statusNoData = 4;
	ArrayList newsList;
	private HorizontalListView categoryListView;
	ListView newsListView;
	RelativeLayout loadingLayout;
	private LayoutInflater inflater;
	Button refreshButton;
	ProgressBar progressBar;
	Button loadMoreButton;
	HorizontalListAdapter categoryAdapter;
	String category;
	int page = 1;
	private String categoryTitle;
	private int pageCount = 2;
	private int listWidth;
	private int categoryItemWidth;
	/**
	 * Tab index passed to startLoad and on to NewsLoadRunnable; starts at 0.
	 */
	int currentTab = 0;
	Handler handler = new OldNewsHandler(this);

	// Fills newsList with one page of the category and returns one of the status codes above.
	int loadNews(String category, List newsList, int page,
			Boolean freshData) {
		int status = statusOk;
		// Clearing happens before the request, so a failed refresh leaves the list empty; with
		// freshData false the page is appended to what is there.
		if (freshData) {
			newsList.clear();
		}
		String param = "page=" + page + "&type=" + category
				+ "&key=YOUR_API_KEY";
		HttpRequest request = new HttpRequest();
		try {
			String response = request.sendRequest(
					"http://203.0.113.10:9036/hndevelop/APP/HandlerList.ashx",
					param);
			JSONArray newsArray = new JSONArray(response);
			// An empty page returns at once with statusNoData, keeping items from earlier pages.
			if (newsArray.length() == 0) {
				return statusNoData;
			}
			for (int i = 0; i < newsArray.length(); i++) {
				JSONObject news = newsArray.optJSONObject(i);
				// A marker title stops the loop, but items before it on this page stay: with "103"
				// as the second title, one item is added and statusError is returned.
				if (news.getString("Title").equals("46005；错误，无数据！")
						|| news.getString("Title").equals("103")
						|| news.getString("Title").equals("101")) {
					return statusError;
				}
				HashMap map = new HashMap();
				map.put("nid", news.getString("Id"));
				map.put("newslist_item_title", news.getString("Title"));
				map.put("newslist_item_digest", news.getString("Description"));
				// The source line comes from the item's Source field, so an item without it makes
				// getString throw and the page ends as statusFailed.
				map.put("newslist_item_source", news.getString("Source"));
				map.put("newslist_item_ptime", news.getString("CreateTime"));
				map.put("newslist_item_comments", "commentcount");
				// A failed download falls back to a bundled default chosen by a case-insensitive
				// category match; any category outside the four named ones gets zjsjdefault.
				Bitmap bitmap = BitmapLoader
						.loadBitmap("http://203.0.113.10:9036/hndevelop/"
								+ news.getString("Src"));
				if (bitmap == null)
					if (category.equalsIgnoreCase("news"))
						bitmap = BitmapFactory.decodeStream(getResources()
								.openRawResource(R.drawable.newsdefault));
					else if (category.equalsIgnoreCase("trends"))
						bitmap = BitmapFactory.decodeStream(getResources()
								.openRawResource(R.drawable.fqdtdefault));
					else if (category.equalsIgnoreCase("notice"))
						bitmap = BitmapFactory.decodeStream(getResources()
								.openRawResource(R.drawable.ggtzdefault));
					else if (category.equalsIgnoreCase("guide"))
						bitmap = BitmapFactory.decodeStream(getResources()
								.openRawResource(R.drawable.bszndefault));
					else
						bitmap = BitmapFactory.decodeStream(getResources()
								.openRawResource(R.drawable.zjsjdefault));
				map.put("Src", bitmap);
				map.put("URL", news.getString("URL"));
				newsList.add(map);
			}
		} catch (Exception e) {
			// Any exception becomes statusFailed; items added before it remain in the list.
			e.printStackTrace();
			status = statusFailed;
		}
		return status;
	}

	/**
	 * Shared by the refresh and load-more buttons.
	 */
	private View.OnClickListener clickListener = new OldRefreshClickListener(this);

	/**
	 * Each call starts a new thread running NewsLoadRunnable with these arguments; nothing here
	 * tracks or stops an earlier load, so two calls can run at once.
	 */
	void startLoad(int tab, String category, Integer page,
			Boolean freshData) {
		Runnable load = new NewsLoadRunnable(this, category, page, freshData,
				tab);
		Thread loadThread = new Thread(load);
		loadThread.start();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_loyout);
		loadingLayout=(RelativeLayout) findViewById(R.id.rl_loading);
		inflater = this.getLayoutInflater();
		newsList=new ArrayList();
		newsListView = (ListView) findViewById(R.id.newslist);
		refreshButton = (Button) findViewById(R.id.titlebar_refresh);
		progressBar = (ProgressBar) findViewById(R.id.loadnews_progress);
		refreshButton.setOnClickListener(clickListener);
		categoryItemWidth = DensityUtil.dipToPx(this, itemWidthDp);
		listWidth = DensityUtil.dipToPx(this, maxWidthDp);
		String[] categroys = this.getResources().getStringArray(
				R.array.categories);
		List categroyList = new ArrayList();
		List listItemList = new ArrayList();
		for (int i = 0; i < categroys.length; i++) {
			// Entries are split on a literal '|' and kept only when they give exactly a code and a
			// text.
			String[] categroyInfo = categroys[i].split("[|]");
			if (categroyInfo.length == 2) {
				String categroyCode = categroyInfo[0];
				String categroyText = categroyInfo[1];
				ListItem listItem = new ListItem(categroyCode, categroyText);
				HashMap map = new HashMap();
				listItemList.add(listItem);
				map.put("category_title", listItem);
				categroyList.add(map);
			}
		}
		categoryListView = (HorizontalListView) findViewById(R.id.horizon_listview);
		categoryAdapter = new HorizontalListAdapter(this);
		categoryAdapter.setItems(listItemList);
		categoryListView.setAdapter(categoryAdapter);
		categoryAdapter.notifyDataSetChanged();
		// The starting category and title are fixed here, not read from the resources.
		category = "news";
		categoryTitle = "要闻快讯";
		categoryAdapter.setSelectedPosition(0);
		categoryListView
				.setOnItemClickListener(new OldNewsCategoryClickListener(this));
		View loadMore = inflater.inflate(R.layout.loadmore, null);
		newsListView.addFooterView(loadMore);
		newsListView
				.setOnItemClickListener(new OldNewsDetailClickListener(this));
		loadMoreButton = (Button) findViewById(R.id.loadmore_btn);
		loadMoreButton.setOnClickListener(clickListener);
		// Loading begins only after every view and listener above is wired.
		startLoad(0, category, page, true);
	}
}

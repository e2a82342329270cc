/*
 * Shows a horizontal strip of news categories above a paged news list, fetching each page from a
 * remote JSON service. onCreate reads the strip from the categories string array and binds
 * newsList to a SimpleAdapter with a load-more footer. It then wires the helper listener and task
 * classes to this activity and starts NewsLoadTask for category "news", page 1, fresh. loadNews
 * fetches one page, turns each JSON item into a map keyed for the adapter, attaches a downloaded
 * or bundled image, and reports one of the status codes. newsList is the shared state: loadNews
 * edits whichever list it is given, and the adapter displays newsList.
 */
package com.calvedor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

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

public class NewsActivity extends Activity {

	/**
	 * Sizes in dp; onCreate converts the first two to pixels with DensityUtil, storing them in
	 * categoryItemWidth and listWidth.
	 */
	private final int itemWidthDp = 70;
	private final int maxWidthDp = 800;
	private final int visibleItems = 5;

	/**
	 * Result codes of loadNews: statusEmpty for an empty JSON array, statusNoData when an item's
	 * title is one of the no-data markers, and statusError when any exception is thrown.
	 */
	private final int statusOk = 0;
	private final int statusEmpty = 1;
	private final int statusNoData = 2;
	private final int statusError = 3;
	SimpleAdapter newsAdapter;
	/**
	 * Backing list of newsAdapter, holding one HashMap per item built by loadNews, so changes to
	 * it show once the adapter is notified.
	 */
	ArrayList newsList;
	private HorizontalListView categoryListView;
	private ListView newsListView;
	private LayoutInflater inflater;
	Button refreshButton;
	ProgressBar progressBar;
	Button loadMoreButton;
	NewsLoadTask newsTask;
	HorizontalListAdapter categoryAdapter;
	String category;
	/**
	 * Page number sent as the page query parameter; the first load uses 1.
	 */
	int page = 1;
	private String categoryTitle;
	private int pageCount = 2;
	private int listWidth;
	private int categoryItemWidth;

	// Fills newsList with one page of the category and returns one of the status codes above.
	final int loadNews(String category, List newsList, int page,
			Boolean freshData) {
		int status = statusOk;
		// Clearing happens before the request, so a refresh that fails leaves the list empty
		// rather than showing the old page; with freshData false the new items are appended.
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
			// An empty page returns at once, leaving items from earlier pages untouched.
			if (newsArray.length() == 0) {
				return statusEmpty;
			}
			for (int i = 0; i < newsArray.length(); i++) {
				JSONObject news = newsArray.optJSONObject(i);
				// A marker title aborts the loop without undoing this page: if the third item
				// carries "101", the first two are already in the list and statusNoData is still
				// returned.
				if (news.getString("Title").equals("46005；错误，无数据！")
						|| news.getString("Title").equals("103")
						|| news.getString("Title").equals("101")) {
					return statusNoData;
				}
				// The keys for the five displayed fields match the from array given to the
				// SimpleAdapter in onCreate; nid, comments and URL ride along in the map without
				// being bound to a view.
				HashMap map = new HashMap();
				map.put("nid", news.getString("Id"));
				map.put("newslist_item_title", news.getString("Title"));
				map.put("newslist_item_digest", news.getString("Description"));
				map.put("newslist_item_source", "来源:示例机构");
				map.put("newslist_item_ptime", news.getString("CreateTime"));
				map.put("newslist_item_comments", "commentcount");
				// Src is a path relative to the service base; if no bitmap comes back, a bundled
				// default is picked by a case-insensitive match on category, so "Trends" gets
				// fqdtdefault and any unlisted category gets zjsjdefault.
				Bitmap bitmap = BitmapLoader
						.loadBitmap("http://203.0.113.10:9036/hndevelop/"
								+ news.getString("Src"));
				// The else-if chain belongs to the inner if, so the whole chain runs only when the
				// download gave null.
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
			// Any failure, such as a network error, unparsable JSON or a missing key (getString
			// throws), becomes statusError; items added before it stay in the list.
			e.printStackTrace();
			status = statusError;
		}
		return status;
	}

	/**
	 * One listener serves both the title-bar refresh button and the load-more button.
	 */
	private View.OnClickListener clickListener = new NewsRefreshClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_loyout);
		inflater = this.getLayoutInflater();
		newsList = new ArrayList();
		newsListView = (ListView) findViewById(R.id.newslist);
		refreshButton = (Button) findViewById(R.id.titlebar_refresh);
		progressBar = (ProgressBar) findViewById(R.id.loadnews_progress);
		refreshButton.setOnClickListener(clickListener);
		categoryItemWidth = DensityUtil.dipToPx(this, itemWidthDp);
		listWidth = DensityUtil.dipToPx(this, maxWidthDp);
		// Each entry is split on a literal '|' (inside a character class, since a bare | is regex
		// alternation); "x|Y" gives code x and text Y, while entries with another part count, such
		// as "a|b|c", are skipped.
		String[] categroys = this.getResources().getStringArray(
				R.array.categories);
		List categroyList = new ArrayList();
		List listItemList = new ArrayList();
		for (int i = 0; i < categroys.length; i++) {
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
		// The starting category and title are fixed here rather than taken from the first resource
		// entry.
		category = "news";
		categoryTitle = "要闻快讯";
		categoryAdapter.setSelectedPosition(0);
		categoryListView.setOnItemClickListener(new NewsCategoryClickListener(this));
		// Keys and view ids pair by position; SimpleAdapter's default image binding accepts only
		// resource ids or strings, so the Bitmap under Src relies on the view binder set next.
		newsAdapter = new SimpleAdapter(
				this,
				newsList,
				R.layout.newslist_item,
				new String[] { "newslist_item_title", "newslist_item_digest",
						"newslist_item_source", "newslist_item_ptime", "Src" },
				new int[] { R.id.newslist_item_title,
						R.id.newslist_item_digest,
						R.id.newslist_item_source, R.id.newslist_item_ptime,
						R.id.newslist_item_pic });
		newsAdapter.setViewBinder(new NewsImageViewBinder(this));
		// The footer is added before setAdapter, which older ListView versions require.
		View loadMore = inflater.inflate(R.layout.loadmore, null);
		newsListView.addFooterView(loadMore);
		newsListView.setAdapter(newsAdapter);
		newsListView.setOnItemClickListener(new NewsDetailClickListener(this));
		loadMoreButton = (Button) findViewById(R.id.loadmore_btn);
		loadMoreButton.setOnClickListener(clickListener);
		
		// The first page is requested only after every view and listener above is in place.
		newsTask = new NewsLoadTask(this);
		newsTask.execute(category, page, true);
	}
	

}

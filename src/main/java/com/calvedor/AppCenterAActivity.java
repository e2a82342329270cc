/*
 * Builds the home grid of app entries for the logged-in user and routes taps on it to other
 * screens. onCreate reads the login user from the base class. loadMenuItems then fills the shared
 * items list by the suffix of user.getSummary(): five entries for "EntUser", six for "GovUser",
 * none otherwise. initGridView binds that list to the grid through NewsListAdapter. onItemClick
 * repeats the same suffix test and switches on the tapped position, so its branches must stay in
 * step with the order in which loadMenuItems adds entries. Some taps swap the content of
 * GroupATab.group in place and the rest start a separate activity, while a back press needs a
 * second press within two seconds to leave.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.fangxuntong.R;
import com.calvedor.adapter.NewsListAdapter;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.ArticleInfo;
import com.calvedor.model.NewsItem;
import com.calvedor.tab.GroupATab;

import java.util.ArrayList;
import java.util.List;

public class AppCenterAActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Raw list handed to the adapter; it is filled once in onCreate, before the grid is built.
	 */
	private List items = new ArrayList();
	private GridView gridView;

	ArticleInfo user;

	NewsListAdapter adapter = null;

	/**
	 * Adds entries only when a login user exists; with a null user, or a summary ending in neither
	 * suffix, the list stays empty and the grid shows nothing. Each entry's grid position is its
	 * index in insertion order, which onItemClick switches on; for example, the fourth entry added
	 * is position 3.
	 */
	private void loadMenuItems() {
		if (user != null) {
			if (user.getSummary().endsWith("EntUser")) {
				NewsItem item1 = new NewsItem("1", "项目上报", "", "",
						R.drawable.img1);
				NewsItem item2 = new NewsItem("2", "审批进度", "", "",
						R.drawable.img2);
				NewsItem item3 = new NewsItem("3", "我的消息", "", "",
						R.drawable.img3);
				NewsItem item4 = new NewsItem("4", "投诉查询", "", "",
						R.drawable.img4);
				NewsItem item5 = new NewsItem("5", "我的信用", "", "",
						R.drawable.img5);

				items.add(item1);
				items.add(item2);
				items.add(item3);
				items.add(item4);
				items.add(item5);
			} else if (user.getSummary().endsWith("GovUser")) {
				NewsItem item1 = new NewsItem("1", "业务审批", "", "",
						R.drawable.img1);
				NewsItem item2 = new NewsItem("2", "投诉处理", "", "",
						R.drawable.img2);
				NewsItem item3 = new NewsItem("3", "消息推送", "", "",
						R.drawable.img3);
				NewsItem item4 = new NewsItem("4", "企业查询", "", "",
						R.drawable.img4);
				NewsItem item5 = new NewsItem("5", "项目查询", "", "",
						R.drawable.img5);
				NewsItem item6 = new NewsItem("6", "信用查询", "", "",
						R.drawable.img7);

				items.add(item1);
				items.add(item2);
				items.add(item3);
				items.add(item4);
				items.add(item5);
				items.add(item6);
			}
		}
	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.grid_view);

		// The adapter gets the same list object that loadMenuItems filled, with
		// appcenter_item_layout as the layout of each cell.
		adapter = new NewsListAdapter(this, items, R.layout.appcenter_item_layout);

		if (adapter != null)
			gridView.setAdapter(adapter);

		// Registers this activity so that taps on grid cells reach onItemClick.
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
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case R.id.menu_settings:
			intent.setClass(AppCenterAActivity.this, Welcome.class);
			startActivity(intent);
			break;
		case R.id.message_btn:
			intent.setClass(AppCenterAActivity.this, Welcome.class);
			startActivity(intent);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 means no such press
	 * yet.
	 */
	private long backPressedTime;

	@Override
	public void onBackPressed() {
		// Worked example: a press at 10000 ms records the time and shows the hint. A press at
		// 11500 ms is 1500 ms later, not over 2000, so the base back handling runs. A press at
		// 13000 ms would instead be 3000 ms later and would restart the cycle.
		if ((backPressedTime == 0)
				|| ((System.currentTimeMillis() - backPressedTime) > 2000)) {
			backPressedTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		} else {
			// 调用super方法
			super.onBackPressed();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appcenter_layout);

		// The user must be read before loadMenuItems, which chooses the entries from it.
		user = super.getLoginUser();

		// Items are added before initGridView, so the adapter is created over the filled list.
		loadMenuItems();

		initGridView();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps on a view that has no tag are ignored.
		if (view != null && view.getTag() != null) {
			Intent intent = new Intent();

			// Same suffix test as in loadMenuItems, so position here is the index of the entry
			// added there.
			if (user.getSummary().endsWith("EntUser")) {
				switch (position) {
				case 0:
					intent.setClass(AppCenterAActivity.this,
							PhotoSelectActivityNew.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// type is put as an int here, while the list screens below receive string type
					// values, so the receiver must read it with the matching getter.
					intent.putExtra("type", 4);
					intent.putExtra("name", "项目上报");

					// Runs the target inside GroupATab.group's LocalActivityManager under the id
					// PhotoSelectActivityNew and makes its decor view the group's content. The
					// return skips the startActivity call at the end.
					View reportView = GroupATab.group.getLocalActivityManager()
							.startActivity("PhotoSelectActivityNew", intent)
							.getDecorView();
					GroupATab.group.setContentView(reportView);

					return;

				case 1:
					intent.setClass(AppCenterAActivity.this,
							WebviewAppActivity.class);
					// The user's getTitle() value is sent as the userid query parameter.
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/caseflow.aspx?userid="
									+ user.getTitle()
									+ "&key=YOUR_API_KEY");
					intent.putExtra("name", "审批进度");

					break;
				case 2:
					intent.setClass(AppCenterAActivity.this,
							ScrollListviewMessageActivity.class);
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/MessageList.ashx?key=YOUR_API_KEY"
							+"&userid=" + user.getTitle() );
					intent.putExtra("type", "0");
					intent.putExtra("name", "我的消息");
					break;
				case 3:
					intent.setClass(AppCenterAActivity.this,
							ScrollListviewActivity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/complaintsList.ashx?userid="
									+ user.getTitle()
									+ "&key=YOUR_API_KEY");
					intent.putExtra("type", "complaints");
					intent.putExtra("name", "投诉查询");
					break;
				case 4:
					intent.setClass(AppCenterAActivity.this,
							AppCenterAaActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("type", 4);
					intent.putExtra("name", "我的信用");

					// Embeds AppCenterAaActivity under the id AppCenterTwoActivity; that screen's
					// back handler later loads this activity under the id AppCenterActivity.
					View creditView = GroupATab.group.getLocalActivityManager()
							.startActivity("AppCenterTwoActivity", intent)
							.getDecorView();
					GroupATab.group.setContentView(creditView);
					return;
				}
			} else if (user.getSummary().endsWith("GovUser")) {
				switch (position) {
				case 0:
					intent.setClass(AppCenterAActivity.this,
							AppCenterAbActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("name", "业务审批");

					View approvalView = GroupATab.group.getLocalActivityManager()
							.startActivity("AppCenterAbActivity", intent)
							.getDecorView();
					GroupATab.group.setContentView(approvalView);
					return;
				case 1:
					intent.setClass(AppCenterAActivity.this,
							WebviewAppActivity.class);
					// Government links carry user fields as query parameters: getImageUrl as
					// userlevel, getAuthor as UserCode, getTitle as UserId, getDate as provinceid,
					// getSource as cityid and getUrl as countyid, with page fixed at 1.
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/complaintsListGov.aspx?key=YOUR_API_KEY&userlevel="+ user.getImageUrl()
									+ "&UserCode=" + user.getAuthor() + "&UserId="
									+ user.getTitle() + "&page=1&provinceid="
									+ user.getDate() + "&cityid="
									+ user.getSource() + "&countyid="
									+ user.getUrl());
					intent.putExtra("type", "complaintsListGov");
					intent.putExtra("name", "投诉处理");

					break;
				case 2:
					intent.setClass(AppCenterAActivity.this,
							WebviewAppActivity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/SendMessage.aspx?key=YOUR_API_KEY&userlevel="
									+ user.getImageUrl()
									+ "&page=1&provinceid=" + user.getDate()
									+ "&cityid=" + user.getSource()
									+ "&countyid=" + user.getUrl() + "&userid="
									+ user.getTitle() + "&UserCode="
									+ user.getAuthor());
					intent.putExtra("name", "消息推送");

					break;
				case 3:
					intent.setClass(AppCenterAActivity.this,
							WebviewAppActivity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/SearchEnt.aspx?key=YOUR_API_KEY&userlevel="
									+ user.getImageUrl()
									+ "&UserCode=" + user.getAuthor()
									+ "&UserId=" + user.getTitle()
									+ "&page=1&provinceid=" + user.getDate()
									+ "&cityid=" + user.getSource()
									+ "&countyid=" + user.getUrl());
					intent.putExtra("name", "企业查询");

					break;
				case 4:
					intent.setClass(AppCenterAActivity.this,
							WebviewAppActivity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:9036/hndevelop/APP/SearchProject.aspx?key=YOUR_API_KEY&userlevel="
									+ user.getImageUrl()
									+ "&UserCode=" + user.getAuthor()
									+ "&UserId=" + user.getTitle()
									+ "&page=1&provinceid=" + user.getDate()
									+ "&cityid=" + user.getSource()
									+ "&countyid=" + user.getUrl());
					intent.putExtra("name", "项目查询");

					break;
				case 5:
					intent.setClass(AppCenterAActivity.this,
							AppCenterAcActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("name", "信用查询");

					View creditQueryView = GroupATab.group.getLocalActivityManager()
							.startActivity("AppCenterAcActivity", intent)
							.getDecorView();
					GroupATab.group.setContentView(creditQueryView);
					return;

				}
			}

			// Reached only by the branches that end in break; the embedded branches return before
			// this line.
			startActivity(intent);
		}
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

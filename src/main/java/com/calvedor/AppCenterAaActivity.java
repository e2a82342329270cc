/*
 * Shows a three-entry credit grid and opens a list or web page for the tapped entry. onCreate
 * binds the layout and the back text view, reads the login user, fills items through
 * loadCreditItems and then hands them to NewsListAdapter in initGridView. onItemClick builds each
 * target URL from user.getTitle(), so the user must be set before any tap. The back key does not
 * leave this activity; it loads AppCenterAActivity back into GroupATab.group.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

public class AppCenterAaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private List items = new ArrayList();
	private GridView gridView;
	private TextView backButton;

	NewsListAdapter adapter = null;
	ArticleInfo user;

	// 加载栏目属性
	private void loadCreditItems() {
		NewsItem item1 = new NewsItem("1", "良好行为记录", "", "", R.drawable.lhxy);
		NewsItem item2 = new NewsItem("2", "不良行为记录", "", "", R.drawable.blxy);
		NewsItem item3 = new NewsItem("3", "信用得分", "", "", R.drawable.xydf);

		// Positions 0, 1 and 2 in onItemClick follow this insertion order.
		items.add(item1);
		items.add(item2);
		items.add(item3);
	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.grid_view);

		adapter = new NewsListAdapter(this, items, R.layout.appcenter_item_layout);

		if (adapter != null)
			gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(this);
	}

	// 返回键监听方法
	public void onBackPressed() {
		// Instead of calling the base handler, reloads AppCenterAActivity under the id
		// AppCenterActivity and makes its decor view the content of GroupATab.group, so back
		// returns to the grid within that group.
		Intent intent = new Intent();
		intent.setClass(AppCenterAaActivity.this, AppCenterAActivity.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("type", 0);
		intent.putExtra("name", "我的信用");

		View view = GroupATab.group.getLocalActivityManager()
				.startActivity("AppCenterActivity", intent).getDecorView();
		GroupATab.group.setContentView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appcentercredit_layout);

		// This view must exist in appcentercredit_layout; its click listener is attached at the
		// end of onCreate.
		backButton = (TextView) findViewById(R.id.btnfh);

		user = super.getLoginUser();

		loadCreditItems();

		initGridView();

		// The listener is constructed with this activity.
		backButton.setOnClickListener(new AppCenterAaBackClickListener(this));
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
			intent.setClass(AppCenterAaActivity.this, Welcome.class);
			startActivity(intent);
			break;
		case R.id.message_btn:
			intent.setClass(AppCenterAaActivity.this, Welcome.class);
			startActivity(intent);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Unlike the other grid screens, only a null view is checked here, not the view's tag.
		if (view != null) {
			Intent intent = new Intent();

			switch (position) {
			case 0:
				intent.setClass(AppCenterAaActivity.this,
						ScrollListviewActivity.class);
				// The user's getTitle() value becomes the userid parameter, and type passes a
				// string tag to ScrollListviewActivity.
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/HandlerGoodBehaviList.ashx?key=YOUR_API_KEY&userid="+user.getTitle() );
						
				intent.putExtra("type", "GoodBehavi");
				intent.putExtra("name", "良好行为记录");
				break;
			case 1:
				intent.setClass(AppCenterAaActivity.this,
						ScrollListviewActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/HandlerBadBehaviList.ashx?key=YOUR_API_KEY&userid="+user.getTitle() );
				intent.putExtra("type", "BadBehavi");
				intent.putExtra("name", "不良行为记录");
				break;
			case 2:
				intent.setClass(AppCenterAaActivity.this,
						WebviewAppActivity.class);
				intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/creditinfo.aspx?key=YOUR_API_KEY&userid="+user.getTitle());
						
				intent.putExtra("name", "信用得分");
				break;

			}

			// Each of positions 0 to 2 sets a target class before this call, which starts it as a
			// separate activity.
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

package com.calvedor.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.calvedor.AppCenterCActivity;
import com.calvedor.NewsActivity;

/**
 * The home: five tabs. A group tab is started afresh each time it is opened, so its first screen
 * reflects the login at that time.
 */
public class MainTabActivity extends TabActivity {

	private void addTab(String tag, String label, Intent intent) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(intent));
	}

	private Intent groupIntent(Class<?> groupClass) {
		return new Intent(this, groupClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTab("news", "资讯", new Intent(this, NewsActivity.class));
		addTab("appcenter", "应用中心", groupIntent(GroupATab.class));
		addTab("datacenter", "数据中心", groupIntent(GroupBTab.class));
		addTab("projectcenter", "项目中心", new Intent(this, AppCenterCActivity.class));
		addTab("personal", "个人中心", groupIntent(GroupDTab.class));
	}
}

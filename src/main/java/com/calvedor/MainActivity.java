/*
 * Builds a tabbed column browser. onCreate measures the screen, sets each tab to a quarter of its
 * width and calls initViews, which looks up views and runs loadColumns, buildColumnTabs and
 * buildFragments in that order. The column list from ColumnProvider drives both a row of TextView
 * tabs in radioGroup and one ColumnFragment per column in the ViewPager, so tab i and page i share
 * index i. Tab clicks go to a TabClickListener given this activity, and swipes reach selectTab
 * through pageChangeListener, which scrolls the tab strip and marks the chosen tab.
 */
package com.calvedor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.model.IdTextPair;
import com.calvedor.util.DisplayUtil;
import com.calvedor.util.ColumnProvider;
import com.calvedor.view.ColumnHorizontalScrollView;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	/** 设置按钮 **/
	private ImageView headView, moreView, refreshView;
	public ImageView shadowLeft, shadowRight;
	
	/** 自定义HorizontalScrollView **/
	private ColumnHorizontalScrollView columnScrollView;
	LinearLayout radioGroup;
	LinearLayout moreColumns;
	/** 订阅按扭 **/
	private ImageView moreColumnsButton;
	RelativeLayout columnLayout;
	/** 列表数据源 **/
	ArrayList<IdTextPair> columns = new ArrayList<IdTextPair>();
	/** 当前选中的栏目 **/
	private int selectedIndex = 0;
	/** 屏的宽 **/
	private int screenWidth = 0;
	/** Item宽度 **/
	private int itemWidth = 0;
	/**
	 * One fragment per column, filled once in buildFragments; the pager adapter serves pages
	 * straight from this list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private Fragment currentFragment;
	// ViewPager
	ViewPager viewPager;
	// ProgressBar
	private ProgressBar progressBar;
	
	/**
	 * 当栏目项发生变化时候调用
	 * @param index 选中的位置
	 */
	void selectTab(int index)
	{
		selectedIndex = index;
			for(int k=0; k<radioGroup.getChildCount(); k++)
			 {   
				View localView = radioGroup.getChildAt(index);
			    int width = localView.getMeasuredWidth();
			    int left = localView.getLeft();
			    // Centres the chosen tab, e.g. screenWidth 1080 with a 270-wide tab at left 810
			    // gives scrollX = 810 + 135 - 540 = 405; smoothScrollTo clamps values outside the
			    // scrollable range.
			    int scrollX = left + width / 2 - screenWidth / 2;
			    columnScrollView.smoothScrollTo(scrollX, 0);
			}
		// Only the tab at index stays selected, so its selected background and text colour follow
		// the current page.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			radioGroup.getChildAt(i).setSelected(i == index);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		radioGroup = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		moreColumns = (LinearLayout) findViewById(R.id.ll_more_columns);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		moreColumnsButton = (ImageView) findViewById(R.id.button_more_columns);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		shadowLeft = (ImageView) findViewById(R.id.shade_left);
		shadowRight = (ImageView) findViewById(R.id.shade_right);
		headView = (ImageView) findViewById(R.id.top_head);
		moreView = (ImageView) findViewById(R.id.top_more);
		refreshView = (ImageView) findViewById(R.id.top_refresh);
		progressBar = (ProgressBar) findViewById(R.id.top_progress);
		moreColumnsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});
		headView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});
		moreView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});
		initAll();
	}
	
	/**
	 * 初始化变量
	 */
	private void initAll() {
		// 加载栏目列表
		loadColumns();
		// 建立栏目列表
		buildColumnTabs();
		// 加载栏目列表项
		buildFragments();
	}
	
	/**
	 * 加载栏目列表
	 */
	private void loadColumns(){
		// The same list feeds both the tabs and the fragments, so they line up only if it is not
		// changed between the two builders.
		columns = ColumnProvider.getColumns();
	}
	
	/**
	 * 建立栏目
	 */
	private void buildColumnTabs(){
		// 清除所有子项
		radioGroup.removeAllViews();
		// 总数
		int count = columns.size();
		
		// Relies on screenWidth already being set, which onCreate does before initViews.
		columnScrollView.setParam(this, screenWidth, radioGroup, shadowLeft, shadowRight, moreColumns, columnLayout);
		// 遍历
		for(int i = 0; i < count; i++){
			// 设置参数
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
	        // Each tab is itemWidth wide plus 5 px on each side, so with four or more columns the
	        // row is wider than the screen and has to scroll, e.g. 4 × (270 + 10) = 1120 > 1080.
	        params.leftMargin=5;
	        params.rightMargin=5;
	        // 实例化TextView
			TextView columnTextview = new TextView(this);
			columnTextview.setTextAppearance(this,R.style.top_category_scroll_view_item_text);
			// 设置布局资源
			columnTextview.setBackgroundResource(R.drawable.radio_buttong_bg);
			// 设置居中
			columnTextview.setGravity(Gravity.CENTER);
			// 设置边距
			columnTextview.setPadding(5, 5, 5, 5);
			// 设置ID
			columnTextview.setId(i);
			// 设置字符
			columnTextview.setText(columns.get(i).getText());
			// 设置颜色
			columnTextview.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			// 如果是选中的，则选中
			if (selectedIndex == i) {
				columnTextview.setSelected(true);
			}
			// 设置点击事件
			columnTextview.setOnClickListener(new TabClickListener(this));
			// 添加到容器中
			radioGroup.addView(columnTextview, i ,params );
		}
	}	
	
	/**
	 * Keeps the tab strip in step with swipes: selecting page n calls selectTab(n); the other
	 * callbacks do nothing.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// 选中新闻片段
			selectTab(arg0);
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	
	/**
	 * 绑定内容片段
	 */
	private void buildFragments(){
		int count=columns.size();
		Log.i("count",String.valueOf(count));
		for(int i=0;i<count;i++){
			Bundle data = new Bundle();
			// Each fragment gets its column's number and text, e.g. number 3 and text "News" give
			// text "3News" and id 3.
			data.putString("text", columns.get(i).getNumber() + columns.get(i).getText());
			data.putInt("id", columns.get(i).getNumber());
			currentFragment = new ColumnFragment();
			currentFragment.setArguments(data);
			fragments.add(currentFragment);
		}
		// FragmentPagerAdapter keeps the fragments it has made in the fragment manager and calls
		// getItem only for pages it has not created yet.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			public Fragment getItem(int i) {
				return fragments.get(i);
			}
			public int getCount() {
				return fragments.size();
			}
		});
		// With a limit of 1 the pager keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 获得屏的宽度
		screenWidth = DisplayUtil.getScreenWidth(this);
		// 设置每栏的宽度为屏的1/4
		itemWidth = screenWidth / 4;
		// 初始化控件
		initViews();
		// Hook run after all views, tabs and pages are built; empty here.
		onViewsReady();
	}
	
	protected void onViewsReady(){
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back and menu presses, so back does not close the activity and
		// the menu key opens nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU
				) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

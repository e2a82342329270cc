/*
 * Statistics screen embedded in the group B tab. onCreate inflates tongji_loyout and reads the
 * "type" extra. QS shows the province box and QG shows the national box, each with a matching
 * title. It then wires all 38 item views to one DataDetailClickListener and the return text to
 * OpenAppCenterBListener. Leaving never finishes this activity: onBackPressed and onClickReturn
 * replace GroupBTab.group's content with an AppCenterBActivity view started through a
 * LocalActivityManager, so the static group fields must already be set when either runs.
 */
package com.calvedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.ArticleInfo;
import com.calvedor.tab.GroupATab;
import com.calvedor.tab.GroupBTab;

/**
 * @category 统计数据Activity类
 */
public class TongjiActivity extends BaseActivity {

	/**
	 * Filled from getLoginUser() during onCreate.
	 */
	ArticleInfo loginUser;
	/**
	 * Raw "type" intent extra, compared case-insensitively, so "qs" and "QS" select the same box.
	 */
	String type;

	/**
	 * @see #onCreate(Bundle)
	 */
	@Override
	public void onBackPressed() {
		// do something here and don't write super.onBackPressed()

		Intent i = new Intent();
		// super.onBackPressed() is not called, so the back key never finishes this embedded
		// activity. Instead, group B's content is swapped for the credit screen, tracked by the
		// tab's LocalActivityManager under the id "AppCenterBActivity".
		i.setClass(TongjiActivity.this, AppCenterBActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The destination receives type 0 as an int and the title "我的信用" (my credit).
		// onClickReturn sends neither extra, so the two exits can open the same screen with
		// different extras.
		i.putExtra("type", 0);
		i.putExtra("name", "我的信用");
		View myView = GroupBTab.group.getLocalActivityManager()
				.startActivity("AppCenterBActivity", i).getDecorView();
		GroupBTab.group.setContentView(myView);
	}

	/**
	 * @see #onCreate(Bundle)
	 * @param v
	 */
	public void onClickReturn(View v) {
		// Return path without extras. The activity is started through group A's
		// LocalActivityManager under the id "TongjiActivity", but its view is placed into group B,
		// so both GroupATab.group and GroupBTab.group must be non-null.
		Intent i = new Intent();
		i.setClass(TongjiActivity.this, AppCenterBActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View myView = GroupATab.group.getLocalActivityManager()
				.startActivity("TongjiActivity", i).getDecorView();
		GroupBTab.group.setContentView(myView);
	}

	/**
	 * 初始化数据统计窗口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before every findViewById below; without it, each lookup
		// returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongji_loyout); // tongji_loyout

		// Get LoginUser
		loginUser = super.getLoginUser();

		// 获取传递过来的数据类型
		type = this.getIntent().getStringExtra("type");
		// 获取页面的元素
		final TextView tjTitle = (TextView) this.findViewById(R.id.tjtitle);
		// Each lookup assumes the id exists in tongji_loyout. A missing view comes back null, and
		// the setOnClickListener or setVisibility call on it throws NullPointerException.
		final TextView btnReturn = (TextView) this.findViewById(R.id.btnfh);
		final LinearLayout qgBox = (LinearLayout) this.findViewById(R.id.qgbox);
		final LinearLayout qsBox = (LinearLayout) this.findViewById(R.id.qsbox);
		// 添加事件
		btnReturn.setOnClickListener(new OpenAppCenterBListener(this));
		// 根据类型判断需要显示的内容
		if (type.equalsIgnoreCase("QS")) {
			// The type check above needs a non-null extra; a launch without "type" throws there.
			// For a value other than QS or QG, neither branch runs, so both boxes keep their
			// layout visibility and the title stays unchanged.
			qsBox.setVisibility(View.VISIBLE);
			qgBox.setVisibility(View.GONE);
			tjTitle.setText("全省统计数据");
		} else if (type.equalsIgnoreCase("QG")) {
			// QG mirrors QS: the national box is shown, the province box is hidden, and the title
			// reads "全国统计数据" (national statistics).
			qgBox.setVisibility(View.VISIBLE);
			qsBox.setVisibility(View.GONE);
			tjTitle.setText("全国统计数据");
		}
		// init Button
		final RelativeLayout btn1 = (RelativeLayout) this.findViewById(R.id.btn1);
		// btn1 through btn38 are looked up the same way whichever box is visible, so all 38 ids
		// must exist in the layout. Each is cast to RelativeLayout, and a view of another type
		// throws ClassCastException.
		final RelativeLayout btn2 = (RelativeLayout) this.findViewById(R.id.btn2);
		final RelativeLayout btn3 = (RelativeLayout) this.findViewById(R.id.btn3);
		final RelativeLayout btn4 = (RelativeLayout) this.findViewById(R.id.btn4);
		final RelativeLayout btn5 = (RelativeLayout) this.findViewById(R.id.btn5);
		final RelativeLayout btn6 = (RelativeLayout) this.findViewById(R.id.btn6);
		final RelativeLayout btn7 = (RelativeLayout) this.findViewById(R.id.btn7);
		final RelativeLayout btn8 = (RelativeLayout) this.findViewById(R.id.btn8);
		final RelativeLayout btn9 = (RelativeLayout) this.findViewById(R.id.btn9);
		final RelativeLayout btn10 = (RelativeLayout) this.findViewById(R.id.btn10);
		final RelativeLayout btn11 = (RelativeLayout) this.findViewById(R.id.btn11);
		final RelativeLayout btn12 = (RelativeLayout) this.findViewById(R.id.btn12);
		final RelativeLayout btn13 = (RelativeLayout) this.findViewById(R.id.btn13);
		final RelativeLayout btn14 = (RelativeLayout) this.findViewById(R.id.btn14);
		final RelativeLayout btn15 = (RelativeLayout) this.findViewById(R.id.btn15);
		final RelativeLayout btn16 = (RelativeLayout) this.findViewById(R.id.btn16);
		final RelativeLayout btn17 = (RelativeLayout) this.findViewById(R.id.btn17);
		final RelativeLayout btn18 = (RelativeLayout) this.findViewById(R.id.btn18);
		final RelativeLayout btn19 = (RelativeLayout) this.findViewById(R.id.btn19);
		final RelativeLayout btn20 = (RelativeLayout) this.findViewById(R.id.btn20);
		final RelativeLayout btn21 = (RelativeLayout) this.findViewById(R.id.btn21);
		final RelativeLayout btn22 = (RelativeLayout) this.findViewById(R.id.btn22);
		final RelativeLayout btn23 = (RelativeLayout) this.findViewById(R.id.btn23);
		final RelativeLayout btn24 = (RelativeLayout) this.findViewById(R.id.btn24);
		final RelativeLayout btn25 = (RelativeLayout) this.findViewById(R.id.btn25);
		final RelativeLayout btn26 = (RelativeLayout) this.findViewById(R.id.btn26);
		final RelativeLayout btn27 = (RelativeLayout) this.findViewById(R.id.btn27);
		final RelativeLayout btn28 = (RelativeLayout) this.findViewById(R.id.btn28);
		final RelativeLayout btn29 = (RelativeLayout) this.findViewById(R.id.btn29);
		final RelativeLayout btn30 = (RelativeLayout) this.findViewById(R.id.btn30);
		final RelativeLayout btn31 = (RelativeLayout) this.findViewById(R.id.btn31);
		final RelativeLayout btn32 = (RelativeLayout) this.findViewById(R.id.btn32);
		final RelativeLayout btn33 = (RelativeLayout) this.findViewById(R.id.btn33);
		final RelativeLayout btn34 = (RelativeLayout) this.findViewById(R.id.btn34);
		final RelativeLayout btn35 = (RelativeLayout) this.findViewById(R.id.btn35);
		final RelativeLayout btn36 = (RelativeLayout) this.findViewById(R.id.btn36);
		final RelativeLayout btn37 = (RelativeLayout) this.findViewById(R.id.btn37);
		final RelativeLayout btn38 = (RelativeLayout) this.findViewById(R.id.btn38);
		// set event click
		final DataDetailClickListener detailListener = new DataDetailClickListener(
				TongjiActivity.this);
		// One listener instance serves all 38 items, so it can tell them apart only through the
		// View passed to onClick, for example by its id. Adding an item takes both a lookup above
		// and a registration here.
		btn1.setOnClickListener(detailListener);
		btn2.setOnClickListener(detailListener);
		btn3.setOnClickListener(detailListener);
		btn4.setOnClickListener(detailListener);
		btn5.setOnClickListener(detailListener);
		btn6.setOnClickListener(detailListener);
		btn7.setOnClickListener(detailListener);
		btn8.setOnClickListener(detailListener);
		btn9.setOnClickListener(detailListener);
		btn10.setOnClickListener(detailListener);
		btn11.setOnClickListener(detailListener);
		btn12.setOnClickListener(detailListener);
		btn13.setOnClickListener(detailListener);
		btn14.setOnClickListener(detailListener);
		btn15.setOnClickListener(detailListener);
		btn16.setOnClickListener(detailListener);
		btn17.setOnClickListener(detailListener);
		btn18.setOnClickListener(detailListener);
		btn19.setOnClickListener(detailListener);
		btn20.setOnClickListener(detailListener);
		btn21.setOnClickListener(detailListener);
		btn22.setOnClickListener(detailListener);
		btn23.setOnClickListener(detailListener);
		btn24.setOnClickListener(detailListener);
		btn25.setOnClickListener(detailListener);
		btn26.setOnClickListener(detailListener);
		btn27.setOnClickListener(detailListener);
		btn28.setOnClickListener(detailListener);
		btn29.setOnClickListener(detailListener);
		btn30.setOnClickListener(detailListener);
		btn31.setOnClickListener(detailListener);
		btn32.setOnClickListener(detailListener);
		btn33.setOnClickListener(detailListener);
		btn34.setOnClickListener(detailListener);
		btn35.setOnClickListener(detailListener);
		btn36.setOnClickListener(detailListener);
		btn37.setOnClickListener(detailListener);
		btn38.setOnClickListener(detailListener);

	}
}

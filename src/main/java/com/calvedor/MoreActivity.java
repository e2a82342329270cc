/*
 * Shows the personal centre page inside the GroupDTab activity group and routes each tapped item.
 * Login, bind and change-password replace the group's content with another activity started
 * through its LocalActivityManager. Member info, about and suggestions open WebviewAppActivity
 * with a "url" extra; call dials a fixed number; exit shows an ExitPopupWindow. Login state comes
 * from the "LoginUser" preferences, where an empty UserID means logged out, and confirming exit
 * blanks those fields and rebuilds this screen. setupListeners asks the base class for the
 * logged-in user to decide which buttons show.
 */
package com.calvedor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;
import com.calvedor.base.ExitPopupWindow;
import com.calvedor.model.ArticleInfo;
import com.calvedor.tab.GroupDTab;

/***
 * 个人中心
 *
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener{
	ExitPopupWindow exitPopup;
	
	private ImageView backgroundImage = null;//会员登录背景图
	Button loginButton;//会员登录
	private ScrollView scrollView = null;//操作选项
	Button exitButton; //退出    
	private Intent intent = null;
	
	Button userButton;  //显示登录的用户信息    ，添加按钮 初始化隐藏 
	TextView aboutUsView = null;//关于我们
	TextView ideaView = null;//意见征询
	TextView callView = null;//联系我们
	TextView bindView = null;//绑点
	TextView hyzxView = null;//会员咨询
	TextView modifyView = null;//修改密码

	protected void initViews() {
		backgroundImage = (ImageView)findViewById(R.id.personal_background_image);
		loginButton = (Button)findViewById(R.id.personal_login_button);
		scrollView = (ScrollView)findViewById(R.id.personal_scrollView);
		exitButton = (Button)findViewById(R.id.personal_exit);
		userButton = (Button)findViewById(R.id.personal_user);
		aboutUsView= (TextView)findViewById(R.id.aboutus);
		callView = (TextView)findViewById(R.id.call);
		// Call, bind, modify and member views get their listener here, the rest in setupListeners;
		// both run in onCreate before any click.
		callView.setOnClickListener(this);
		bindView = (TextView)findViewById(R.id.Bind);
		bindView.setOnClickListener(this);
		modifyView = (TextView)findViewById(R.id.modify);
		modifyView.setOnClickListener(this);
		hyzxView = (TextView)findViewById(R.id.hyzx);
		hyzxView.setOnClickListener(this);
		ideaView= (TextView)findViewById(R.id.idea);
	}

	protected void setupListeners() {
		loginButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		aboutUsView.setOnClickListener(this);
		ideaView.setOnClickListener(this);
		
		ArticleInfo user = super.getLoginUser();		
		// With no user nothing is changed and the views keep the visibility set in the layout.
		if(user!=null)//如果用户已经登陆
		   {
			userButton.setVisibility(View.VISIBLE);
			exitButton.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			userButton.setText(user.getContent());
		    }
        
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_loyout);
		this.initViews();
		this.setupListeners();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_login_button:
			intent = new Intent(this, LoginActivity.class);
			// Login, bind and modify all start under the same group id "MoreActivity", so each
			// start replaces whatever activity held that id.
			Window window = GroupDTab.group.getLocalActivityManager().startActivity("MoreActivity", intent);
			View personal = window.getDecorView();
			GroupDTab.group.setContentView(personal);
			break;
		case R.id.hyzx:
			//判断是否已经登录
			SharedPreferences pre = getSharedPreferences("LoginUser",
					MODE_PRIVATE);
			// getSharedPreferences never returns null, so the UserID test does the real check: a
			// missing or empty UserID means not logged in.
			if (pre == null) {
				showAlert(getParent(), "你还未登录，请先登录！");
			} else if(pre.getString("UserID", "").equals("")) {
				showAlert(getParent(), "你还未登录，请先登录！");
			} else {
				String userId = pre.getString("UserID", "");
				String userType = pre.getString("UserType", "");
				intent = new Intent();
				intent.setClass(getApplicationContext(), WebviewAppActivity.class);   //在这个转向WebviewaapActivity.class
				// The member page gets the stored UserID and UserType as query values.
				String url = "http://203.0.113.10:9036/portal/APP/Member.aspx?userid=" +
				userId + "&usertype=" + userType;
				intent.putExtra("url", url);
				startActivity(intent);
			}
			break;
		case R.id.Bind:
			intent = new Intent(this, BindeActivity.class);
			Window bindWindow = GroupDTab.group.getLocalActivityManager().startActivity("MoreActivity", intent);
			View bind = bindWindow.getDecorView();
			GroupDTab.group.setContentView(bind);
			break;
		case R.id.modify:
			SharedPreferences preferences = getSharedPreferences("LoginUser",
					MODE_PRIVATE);
			// Same login test as the member item above.
			if (preferences == null) {
				showAlert(getParent(), "你还未登录，请先登录！");
			} else if(preferences.getString("UserID", "").equals("")) {
				showAlert(getParent(), "你还未登录，请先登录！");
			} else {
				intent = new Intent(this, ModifyActivity.class);
				Window modifyWindow = GroupDTab.group.getLocalActivityManager().startActivity("MoreActivity", intent);
				View modifyView = modifyWindow.getDecorView();
				GroupDTab.group.setContentView(modifyView);
			}
			break;
		case R.id.call:
			// ACTION_CALL dials straight away and needs the call-phone permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ "01000000000")));
			break;
		case R.id.aboutus:    //关于我们
            Intent   aboutIntent= new Intent();
            aboutIntent.setClass(getApplicationContext(), WebviewAppActivity.class);
            aboutIntent.putExtra("url", "http://203.0.113.10:9036/portal/APP/AboutUs.aspx");          
            startActivity(aboutIntent);
		
			break;
		case R.id.idea:    //意见征询
            Intent   ideaIntent= new Intent();
            ideaIntent.setClass(getApplicationContext(), WebviewAppActivity.class);
            ideaIntent.putExtra("url", "http://203.0.113.10:9036/portal/APP/SubmitSuggest.aspx");          
            startActivity(ideaIntent);
		
			break;
		case R.id.personal_exit: //退出
			// exitPopup is kept in a field because exitListener dismisses it when its confirm
			// button is tapped.
			exitPopup = new ExitPopupWindow(this,exitListener );
			// Anchored to the page's root layout and shown at the bottom centre.
			exitPopup.showAtLocation((View) this.findViewById(R.id.layout_personal), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	
	private View.OnClickListener exitListener=new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_exit:  //确定是否退出当前帐号
				exitPopup.dismiss();
				SharedPreferences sharedPreferences = MoreActivity.this.getSharedPreferences("LoginUser", Context.MODE_PRIVATE); 
				// The login fields are blanked rather than removed, so the empty-UserID test
				// treats the user as logged out; apply writes to disk later but the in-memory
				// values change at once.
				if (sharedPreferences != null) {
					SharedPreferences.Editor  editor= sharedPreferences.edit();
					editor.putString("UserID", "");
					editor.putString("UserCode", "");
					editor.putString("UserName", "");
					editor.putString("ProvinceID", "");
					editor.putString("CityID", "");
					editor.putString("CountyID", "");
					editor.putString("UserLevel", "");
					editor.putString("UserType", "");
					editor.apply();
				}
				// CLEAR_TOP makes the group's activity manager destroy and rebuild the activity
				// under this id, so onCreate and setupListeners run again against the blanked
				// preferences.
				intent = new Intent(MoreActivity.this, MoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window =  GroupDTab.group.getLocalActivityManager().startActivity("MoreActivity", intent);
				View personal = window.getDecorView();
				GroupDTab.group.setContentView(personal);
				break;
			default:	
				break;
			}
		}
	};
}

/*
 * Turns taps on the statistics screen's data buttons into a launch of the in-app web view. onClick
 * reads the owning activity's type field to pick one of two button sets. It maps the tapped view's
 * id to a data page address, attaches that address and a fixed title as extras, and starts
 * WebviewAppActivity from the owning activity. The listener keeps no state beyond that activity
 * reference, so one instance can serve every button of a screen.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.fangxuntong.R;

/**
 * Package-private, so it can only be built from inside com.calvedor; the activity passed in
 * decides which button set is active.
 */
class DataDetailClickListener  implements View.OnClickListener {		
	/**
	 * Read on every click for its type, and used both as the context for the intent and as the
	 * activity that launches it.
	 */
	TongjiActivity tjActivity;
	/**
	 * There is no null check, so a null activity only fails on the first click, when type is read.
	 */
	DataDetailClickListener(TongjiActivity activity){
		this.tjActivity = activity;
	}
	/**
	 * Builds a fresh intent on each tap with nothing cached between clicks, so a change to the
	 * activity's type takes effect on the next tap.
	 */
	public void onClick(View v) {	
		Intent intent = new Intent();
		// The target class is set before any extras, so the intent goes to WebviewAppActivity
		// whichever branch runs.
		intent.setClass(tjActivity, WebviewAppActivity.class); 

		// Only the QS and QG checks add extras; when neither passes, no url or name is put and the
		// web view is still started.
		if(tjActivity.type == "QS")
		{
//			/data/KFTZSG.aspx 
//			/data/KFXS.aspx 
//			/data/KFTZWC_INFO.aspx 
//			/data/KFTZWC_ZS.aspx 
//			/data/KFTZZJLY_INFO.aspx 
//			/data/KFTZZJLY_ZS.aspx
//			/data/KFSGMJ_INFO.aspx 
//			/data/KFSGMJ_ZS.aspx 
//			/data/XKGFWMJ_INFO.aspx 
//			/data/XKGFWMJ_ZS.aspx 
//			/data/KFJGFWMJ_INFO.aspx 
//			/data/KFJGFWMJ_ZS.aspx  
//			/data/KFXSMJ_INFO.aspx 
//			/data/KFXSMJ_ZS.aspx 
//			/data/XFXSMJ_INFO.aspx 
//			/data/XFXSMJ_ZS.aspx 
//			/data/QFXSMJ_INFO.aspx 
//			/data/QFXSMJ_ZS.aspx 
//			/data/KFXSEWC_INFO.aspx 
//			/data/KFXSEWC_ZS.aspx 
//			/data/XFXSEWC_INFO.aspx 
//			/data/XFXSEWC_ZS.aspx 
//			/data/QFXSEWC_INFO.aspx 
//			/data/QFXSEWC_ZS.aspx 
//			/data/KFKZMJ_INFO.aspx 
//			/data/KFKZMJ_ZS.aspx 
//			/data/KFKZMJ1_INFO.aspx 
//			/data/KFKZMJ1_ZS.aspx 
//			/data/KFKZMJ3_INFO.aspx 
//			/data/KFKZMJ3_ZS.aspx 
			switch(v.getId())
			{
				// Ids btn1 to btn30 map one to one onto the pages listed above, in the same order.
				// From btn3 on they come in pairs: the odd id opens the _INFO page and the next
				// even id opens the matching _ZS page. For example, btn7 opens KFSGMJ_INFO and
				// btn8 opens KFSGMJ_ZS.
				case R.id.btn1:
					// The url extra carries the full page address including its key query
					// parameter; renaming the "url" or "name" key here needs the same change
					// wherever WebviewAppActivity reads its extras.
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZSG.aspx?key=API_KEY_PLACEHOLDER");
					// Every case sets this same title, so only the url extra differs from one
					// button to the next.
					intent.putExtra("name", "数据详情"); 
					break; 
				case R.id.btn2:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break; 
				case R.id.btn3:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZWC_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn4:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZWC_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn5:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZZJLY_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn6:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZZJLY_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn7:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFSGMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn8:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFSGMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn9:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XKGFWMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn10:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XKGFWMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn11:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFJGFWMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn12:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFJGFWMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn13:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn14:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn15:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn16:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn17:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn18:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn19:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSEWC_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn20:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSEWC_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn21:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSEWC_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn22:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSEWC_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn23:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSEWC_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn24:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSEWC_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn25:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn26:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn27:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ1_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn28:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ1_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
				case R.id.btn29:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ3_INFO.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;
				case R.id.btn30:
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ3_ZS.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;	
					
			}
		}
		else if(tjActivity.type == "QG")
		{
			// The QG set uses ids btn31 to btn38, so a QS button tapped while the QG branch is
			// active matches no case and adds no extras, and the reverse holds too.
			switch(v.getId())
			{
				// From btn33 on, each id opens its own QG_ page, while btn31 and btn32 both carry
				// the QGKFTZ address.
				case R.id.btn31:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QGKFTZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn32:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QGKFTZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn33:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPFXSMJ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn34:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZXSMJ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn35:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPFXSEZZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn36:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZXSEZZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn37:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_KFGMZZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;		 
				case R.id.btn38:				
					intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZKFGMZZ.aspx?key=API_KEY_PLACEHOLDER");
					intent.putExtra("name", "数据详情"); 
					break;			 				 
					
			}
		}
		// Runs for every tap, even when no case matched, so an unmapped button still opens the web
		// view, just without a url or title extra.
		tjActivity.startActivity(intent);
	}
}

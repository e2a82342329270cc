/*
 * Opens WebviewAppActivity when a data button on TongjiActivityQG is tapped. The activity's type
 * picks one of two button sets, and the tapped view's id picks the page. That page goes into the
 * intent as the url extra, together with a fixed name extra. The intent is started in every case,
 * so a type or button that matches nothing still opens WebviewAppActivity, just without extras.
 */
package com.calvedor;

import android.content.Intent;
import android.view.View;

import com.fangxuntong.R;

class DataDetailClickListenerQG implements View.OnClickListener {
    /**
     * Supplies the context for the intent and the type, which is read again on each click. It also
     * performs the final startActivity call.
     */
    final TongjiActivityQG activity;

    DataDetailClickListenerQG(TongjiActivityQG activity) {
        this.activity = activity;
    }

    /**
     * v is the tapped button, and its id alone chooses the case within the selected set.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The target class is set before any branching, so every path below only adds extras.
        intent.setClass(activity, WebviewAppActivity.class);
        // The "QS" set handles btn1 to btn30. Any other id under this type leaves the switch
        // without extras.
        if (activity.type == "QS") {
            // Each case writes the same two keys. The break ends the case; falling through would
            // let the next case overwrite url with its own page.
            switch (v.getId()) {
                // btn1 and btn2 each have a page of their own, unlike the paired cases that
                // follow.
                case R.id.btn1:
                    // Every url shares the same host, port, path prefix and query; only the page
                    // name differs between cases.
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZSG.aspx?key=YOUR_API_KEY");
                    // Every case uses this same title as the name extra, so the opened pages
                    // differ only by url.
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn2:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                // From btn3 to btn30 the cases come in pairs. The odd button opens a page ending
                // in _INFO, and the next even button opens the page with the same stem ending in
                // _ZS, as btn3 and btn4 do with KFTZWC.
                case R.id.btn3:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZWC_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn4:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZWC_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn5:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZZJLY_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn6:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFTZZJLY_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn7:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFSGMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn8:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFSGMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn9:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XKGFWMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn10:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XKGFWMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn11:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFJGFWMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn12:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFJGFWMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn13:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn14:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn15:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn16:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn17:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn18:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn19:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSEWC_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn20:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFXSEWC_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn21:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSEWC_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn22:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/XFXSEWC_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn23:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSEWC_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn24:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QFXSEWC_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn25:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn26:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn27:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ1_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn28:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ1_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn29:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ3_INFO.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn30:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/KFKZMJ3_ZS.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
            }
        } else if (activity.type == "QG") {
            switch (v.getId()) {
                // btn31 and btn32 put the same url, so both buttons open one page.
                case R.id.btn31:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QGKFTZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn32:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QGKFTZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                // From btn33 onward, each button has a distinct page under the QG_ prefix.
                case R.id.btn33:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPFXSMJ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn34:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZXSMJ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn35:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPFXSEZZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn36:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZXSEZZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn37:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_KFGMZZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
                case R.id.btn38:
                    intent.putExtra("url", "http://203.0.113.10:9036/hndevelop/APP/data/QG_SPZZKFGMZZ.aspx?key=YOUR_API_KEY");
                    intent.putExtra("name", "数据详情");
                    break;
            }
        }
        // This goes through the activity's own startActivity, not through a tab group's local
        // activity manager as the back listeners do.
        activity.startActivity(intent);
    }
}

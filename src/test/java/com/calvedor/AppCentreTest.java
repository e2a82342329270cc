/*
 * Robolectric tests of the app-centre tab (tab 1): which tiles its grid shows for the logged-in
 * user, and what each tile opens. A login is either made through the personal-centre login screen
 * or written straight into the LoginUser preferences, and then the app is launched and the tab
 * selected. Tiles that open a screen inside GroupATab.group are checked by that group's current
 * activity. The other tiles are checked by the next activity the application was asked to start,
 * reduced by started() to class, type and url. Other test classes reuse the static helpers.
 */
package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calvedor.tab.GroupATab;
import com.calvedor.tab.GroupDTab;
import com.calvedor.tab.MainTabActivity;
import com.fangxuntong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppCentreTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Writes the stand-in's user into the preferences a login leaves behind. */
    static void logIn(Backend.User u, String type) {
        // The keys are the ones the login tests read back from LoginUser, and the level is stored
        // as text. commit writes synchronously, so a launch right after sees the values.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginUser", Context.MODE_PRIVATE)
                .edit().putString("UserID", u.id).putString("UserCode", u.code)
                .putString("UserName", u.name).putString("UserLevel", String.valueOf(u.level))
                .putString("UserType", type).putString("ProvinceID", u.provinceId)
                .putString("CityID", u.cityId).putString("CountyID", u.countyId).commit();
    }

    /** Opens the app on the tab, once the news tab has loaded. */
    static MainTabActivity home(int tab) throws Exception {
        MainTabActivity home = StartTest.launch();
        ((NewsActivity) home.getLocalActivityManager().getCurrentActivity()).newsTask.get();
        StandIn.settle(null);
        home.getTabHost().setCurrentTab(tab);
        return home;
    }

    static Activity screen(ActivityGroup group) {
        return group.getLocalActivityManager().getCurrentActivity();
    }

    static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.grid_view);
    }

    /** Taps a cell as a user does: with the adapter's cell view, which carries its tag. */
    static void tap(GridView g, int pos) {
        // getChildAt is null for a cell the grid has not laid out, so the adapter builds one. The
        // position also serves as the id.
        View cell = g.getChildAt(pos) != null ? g.getChildAt(pos) : g.getAdapter().getView(pos, null, g);
        g.performItemClick(cell, pos, pos);
    }

    /** Taps the cell and returns the activity it started, checking its class. */
    static Intent opens(GridView g, int pos, Class<?> cls) {
        tap(g, pos);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The leading space separates type from url in started(), so expected strings read class + " "
     * + type + APP + page.
     */
    static final String APP = " http://203.0.113.10:9036/hndevelop/APP/";

    /** The next activity started (from any screen): its class, "type" and "url". */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // substring(13) drops the 13-character prefix "com.calvedor.", leaving for example
        // WebviewAppActivity. An absent extra prints as null.
        return i.getComponent().getClassName().substring(13) + " " + i.getStringExtra("type") + " "
                + i.getStringExtra("url");
    }

    static String opened(GridView g, int pos) {
        tap(g, pos);
        return started();
    }

    /** Runs the main looper until the condition holds (for work the app keeps no handle on). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms each, about 10 seconds, settling the looper after each
        // sleep. The final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StandIn.settle(null);
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> labels(GridView g) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter, so the labels do not depend on which
            // cells the grid has laid out.
            View cell = g.getAdapter().getView(i, null, g);
            out.add(((TextView) cell.findViewById(R.id.textViewName)).getText().toString());
        }
        return out;
    }

    static GridView appCentre() throws Exception {
        home(1);
        return grid(screen(GroupATab.group));
    }

    static List<String> company = List.of("项目上报", "审批进度", "我的消息", "投诉查询", "我的信用");

    @Test
    public void theGridFollowsTheLoginAtTheTimeTheTabOpens() throws Exception {
        // Logs in through the UI rather than with logIn, so the grid must follow a login made
        // while the app is running.
        MainTabActivity home = home(4);
        screen(GroupDTab.group).findViewById(R.id.personal_login_button).performClick();
        LoginActivity login = (LoginActivity) screen(GroupDTab.group);
        ((EditText) login.findViewById(R.id.loginaccount)).setText("qiye2");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("123456");
        login.findViewById(R.id.login).performClick();
        StandIn.settle(login.loginThread);
        home.getTabHost().setCurrentTab(1);
        assertEquals(company, labels(grid(screen(GroupATab.group))));

        home.getTabHost().setCurrentTab(4);
        screen(GroupDTab.group).findViewById(R.id.personal_exit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_exit).performClick();
        home.getTabHost().setCurrentTab(1);
        // After exiting through the confirm popup, reopening the tab shows an empty grid.
        assertEquals(0, grid(screen(GroupATab.group)).getAdapter().getCount());
    }

    @Test
    public void companyTilesOpenTheirScreens() throws Exception {
        logIn(standIn.backend.user("qiye2"), "EntUser");
        GridView g = appCentre();
        assertEquals(company, labels(g));
        tap(g, 0);
        // Tile 0 opens its screen inside the tab's group, so the test reads the group's current
        // activity rather than a started intent.
        Activity report = screen(GroupATab.group);
        assertEquals(PhotoSelectActivityNew.class, report.getClass());
        assertEquals("项目上报", ((TextView) report.findViewById(R.id.title)).getText().toString());
        report.findViewById(R.id.btnfh).performClick();
        // After going back, the grid is looked up again from the group's current screen.
        g = grid(screen(GroupATab.group));
        // Tiles 1 to 3 start activities outside the group, each carrying userid 202 in its url.
        assertEquals("WebviewAppActivity null" + APP + "caseflow.aspx?userid=202&key=YOUR_API_KEY", opened(g, 1));
        assertEquals("ScrollListviewMessageActivity 0" + APP + "MessageList.ashx?key=YOUR_API_KEY&userid=202",
                opened(g, 2));
        assertEquals("ScrollListviewActivity complaints" + APP + "complaintsList.ashx?userid=202&key=YOUR_API_KEY",
                opened(g, 3));

        // Tile 4 opens a second grid inside the group. Its three tiles start list and web pages,
        // and its back button returns to the company tiles.
        tap(g, 4);
        Activity credit = screen(GroupATab.group);
        assertEquals(AppCenterAaActivity.class, credit.getClass());
        g = grid(credit);
        assertEquals(List.of("良好行为记录", "不良行为记录", "信用得分"), labels(g));
        assertEquals("ScrollListviewActivity GoodBehavi" + APP
                + "HandlerGoodBehaviList.ashx?key=YOUR_API_KEY&userid=202", opened(g, 0));
        assertEquals("ScrollListviewActivity BadBehavi" + APP
                + "HandlerBadBehaviList.ashx?key=YOUR_API_KEY&userid=202", opened(g, 1));
        assertEquals("WebviewAppActivity null" + APP + "creditinfo.aspx?key=YOUR_API_KEY&userid=202", opened(g, 2));
        credit.findViewById(R.id.btnfh).performClick();
        assertEquals(company, labels(grid(screen(GroupATab.group))));
    }

    @Test
    public void governmentTilesOpenTheirScreens() throws Exception {
        logIn(standIn.backend.user("zhengwu"), "GovUser");
        GridView g = appCentre();
        // A GovUser sees six tiles. Tiles 1 to 4 are matched loosely, by page name and
        // userlevel=3.
        assertEquals(List.of("业务审批", "投诉处理", "消息推送", "企业查询", "项目查询", "信用查询"), labels(g));
        String[] pages = { "complaintsListGov", "SendMessage", "SearchEnt", "SearchProject" };
        for (int i = 1; i <= 4; i++) {
            assertTrue(opened(g, i).matches("WebviewAppActivity \\S+ \\S+/" + pages[i - 1] + "\\.aspx\\?.*userlevel=3&.*"));
        }

        tap(g, 0);
        Activity approvals = screen(GroupATab.group);
        assertEquals(AppCenterAbActivity.class, approvals.getClass());
        assertEquals(List.of("资质审批", "信用档案审批", "备案审批"), labels(grid(approvals)));
        // The approval pages carry level, page 1, region ids, id and code in this order. The
        // credit queries below use a different order.
        String user = "userlevel=3&page=1&provinceid=41&cityid=4101&countyid=410102&userid=301&UserCode=zhengwu";
        String[] work = { "QualWork", "CreditWork", "RecordWork" };
        for (int i = 0; i < 3; i++) {
            assertEquals("WebviewAppActivity null" + APP + work[i] + ".aspx?key=YOUR_API_KEY&" + user,
                    opened(grid(approvals), i));
        }
        // onBackPressed on the sub-screen returns the group to the tile grid, which is read again
        // for tile 5.
        approvals.onBackPressed();
        tap(grid(screen(GroupATab.group)), 5);
        Activity credit = screen(GroupATab.group);
        assertEquals(AppCenterAcActivity.class, credit.getClass());
        assertEquals("信用查询", ((TextView) credit.findViewById(R.id.title)).getText().toString());
        user = "userlevel=3&UserCode=zhengwu&UserId=301&page=1&provinceid=41&cityid=4101&countyid=410102";
        String[] query = { "MGoodBehavior", "MBadBehavior", "MCredit" };
        for (int i = 0; i < 3; i++) {
            assertEquals("WebviewAppActivity null" + APP + query[i] + ".aspx?key=YOUR_API_KEY&" + user,
                    opened(grid(credit), i));
        }
    }
}

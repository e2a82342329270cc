/*
 * Tests the data-centre tab (tab 2) and its eleven tiles. Most tiles start a web page under the
 * data path. The two statistics tiles open a screen inside GroupBTab.group that shows one of two
 * boxes. The two land tiles start a list whose rows open a land page. The helpers come from
 * AppCentreTest.
 */
package com.calvedor;

import static com.calvedor.AppCentreTest.await;
import static com.calvedor.AppCentreTest.labels;
import static com.calvedor.AppCentreTest.opened;
import static com.calvedor.AppCentreTest.opens;
import static com.calvedor.AppCentreTest.screen;
import static com.calvedor.AppCentreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvedor.tab.GroupBTab;
import com.fangxuntong.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCentreTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * As in AppCentreTest.APP, the leading space separates type from url in the strings that
     * started() builds.
     */
    static final String DATA = " http://203.0.113.10:9036/hndevelop/APP/data/";

    static GridView dataCentre() throws Exception {
        AppCentreTest.home(2);
        return AppCentreTest.grid(screen(GroupBTab.group));
    }

    @Test
    public void elevenTilesOpenTheirDataPages() throws Exception {
        GridView g = dataCentre();
        assertEquals(List.of("商品房供应", "商品房成交", "商品住房供应", "商品住房成交", "二手房成交", "城市统计数据",
                "全省统计数据", "全国统计数据", "豫房景气指数", "土地供应", "土地成交"), labels(g));
        // Indexes 6 and 7 are null, and 9 and 10 lie past the array, because those tiles open
        // screens that the other tests check. Every other tile must start DATA + page + ".aspx"
        // with the key.
        String[] pages = { "SPFGY", "SPFCJ", "SPZFGY", "SPZFCJ", "ESFCJ", "cjsj", null, null, "Jqzs" };
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                assertEquals("WebviewAppActivity null" + DATA + pages[i] + ".aspx?key=YOUR_API_KEY", opened(g, i));
            }
        }
    }

    @Test
    public void statisticsShowTheirBoxAndOpenADetailPage() throws Exception {
        GridView g = dataCentre();
        // Each case gives the tile index, the expected screen class, its title, the box that must
        // show, the box that must be gone, the button to press and the page that button must open.
        Object[][] cases = { { 6, TongjiActivity.class, "全省统计数据", R.id.qsbox, R.id.qgbox, R.id.btn1, "KFTZSG" },
                { 7, TongjiActivityQG.class, "全国统计数据", R.id.qgbox, R.id.qsbox, R.id.btn31, "QGKFTZ" } };
        for (Object[] c : cases) {
            tap(g, (Integer) c[0]);
            Activity stats = screen(GroupBTab.group);
            assertEquals(c[1], stats.getClass());
            assertEquals(c[2], ((TextView) stats.findViewById(R.id.tjtitle)).getText().toString());
            assertEquals(View.VISIBLE, stats.findViewById((Integer) c[3]).getVisibility());
            assertEquals(View.GONE, stats.findViewById((Integer) c[4]).getVisibility());
            stats.findViewById((Integer) c[5]).performClick();
            String page = AppCentreTest.started();
            assertTrue(page, page.matches("WebviewAppActivity null" + DATA + c[6] + "\\.aspx\\?key=.*"));
            // btnfh returns the group to AppCenterBActivity, so the grid is read again for the
            // next case.
            stats.findViewById(R.id.btnfh).performClick();
            assertEquals(AppCenterBActivity.class, screen(GroupBTab.group).getClass());
            g = AppCentreTest.grid(screen(GroupBTab.group));
        }
    }

    @Test
    public void landListsOpenTheLandPageOfAnItem() throws Exception {
        GridView g = dataCentre();
        String[][] cases = { { "LandSupply", "郑东新区住宅用地", "L1" }, { "LandDone", "郑东新区住宅用地成交", "LD1" } };
        for (int i = 0; i < 2; i++) {
            Intent intent = opens(g, 9 + i, ScrollListviewActivity.class);
            assertEquals(cases[i][0], intent.getStringExtra("type"));
            // The recorded intent is replayed into a real ScrollListviewActivity, because
            // Robolectric only records started activities and does not create them.
            ScrollListviewActivity list = Robolectric.buildActivity(ScrollListviewActivity.class, intent).setup().get();
            // The list loads with no handle to join, so the test polls until items arrive.
            await(() -> list.items.size() > 0);
            // Row 1 must show the expected title and open the land page that carries that item's
            // id.
            assertEquals(cases[i][1], PagedListTest.title(list.listView, 1));
            assertEquals("WebviewAppLandActivity null" + AppCentreTest.APP + cases[i][0] + ".aspx?key=YOUR_APP_KEY&id="
                    + cases[i][2], PagedListTest.row(list.listView, 1));
        }
    }
}

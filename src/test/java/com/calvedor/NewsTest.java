/*
 * Robolectric tests of the news tab. Each test opens the home activity with StartTest.launch and
 * switches to tab 0. It takes the NewsActivity the local activity manager reports, then waits for
 * that activity's newsTask and for the StandIn rule to settle before it reads anything. The
 * helpers read row titles through the list adapter, click the load-more button, and reach the row
 * of category entries. The tests cover paging to the end, switching category, opening an article,
 * and the return codes and default pictures of loadNews. The last test also runs against a local
 * HTTP server whose port it writes into the http.proxyPort system property.
 */
package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.tab.MainTabActivity;
import com.fangxuntong.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set only by open(), and read by every helper below, so open() has to run first in each test.
     */
    private NewsActivity news;

    /** Opens the news tab from the home and waits for its first page. */
    private void open() throws Exception {
        MainTabActivity home = StartTest.launch();
        // Tab 0 is the news tab, so once it is switched to, the current activity of the local
        // activity manager can be cast to NewsActivity.
        home.getTabHost().setCurrentTab(0);
        news = (NewsActivity) home.getLocalActivityManager().getCurrentActivity();
        settle();
    }

    private void settle() throws Exception {
        // The timed get throws if the task has not finished within 20 seconds, and a failure
        // inside the task also comes out as a thrown exception, so either one fails the test at
        // this point and not later at a missing row.
        news.newsTask.get(20, TimeUnit.SECONDS);
        StandIn.settle(null);
    }

    /** The titles shown in the news list's rows. */
    private List<String> titles() {
        ListView list = news.findViewById(R.id.newslist);
        List<String> out = new ArrayList<>();
        // getCount includes the footer views, and the load-more button is one of them, so taking
        // the footer count away leaves only article rows. With 7 articles and one footer, i runs
        // from 0 to 6.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            // No convertView is passed, so the adapter builds a fresh row for position i and no
            // recycled view's text can leak in.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.newslist_item_title)).getText().toString());
        }
        return out;
    }

    private void loadMore() throws Exception {
        news.findViewById(R.id.loadmore_btn).performClick();
        settle();
    }

    private ViewGroup categories() {
        // The first child of horizon_listview is a ViewGroup, and its children are the category
        // entries that the tests pick by index.
        return (ViewGroup) ((ViewGroup) news.findViewById(R.id.horizon_listview)).getChildAt(0);
    }

    @Test
    public void pagesInUntilTheEnd() throws Exception {
        open();
        assertEquals(Arrays.asList("全省房地产开发投资稳步增长", "商品房销售面积保持平稳", "保障性住房建设进展顺利",
                "房地产市场监测工作会议召开", "土地市场运行情况通报"), titles());
        loadMore();
        // The second page adds 2 rows to the first 5, making 7, so index 6 is the newest row.
        assertEquals(7, titles().size());
        assertEquals("城市更新试点名单公布", titles().get(6));
        loadMore();
        // The third click finds nothing more. It shows a toast, leaves the 7 rows as they are, and
        // the button reads 加载更多 afterwards.
        assertEquals("暂无新闻", ShadowToast.getTextOfLatestToast());
        assertEquals(7, titles().size());
        assertEquals("加载更多", ((TextView) news.findViewById(R.id.loadmore_btn)).getText().toString());
    }

    @Test
    public void anotherCategoryReplacesTheList() throws Exception {
        open();
        // Loading a second page first means the list has 7 rows, so the 3 titles expected below
        // show that the category replaces the list rather than adding to it.
        loadMore();
        categories().getChildAt(1).performClick();
        settle();
        assertEquals(Arrays.asList("郑州市房地产市场动态", "洛阳市房地产市场动态", "开封市房地产市场动态"), titles());
        assertTrue(categories().getChildAt(1).isSelected());
        assertFalse(categories().getChildAt(0).isSelected());
    }

    @Test
    public void articleTapOpensItsPage() throws Exception {
        open();
        ListView list = news.findViewById(R.id.newslist);
        // Position 1 and id 1 are the second article. The URL checked below ends in id=N2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // getNextStartedActivity takes the newest started intent off the application's queue.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewAppActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.10:9036/hndevelop/APP/news.aspx?key=YOUR_API_KEY&id=N2",
                page.getStringExtra("url"));
        assertEquals("详细信息", page.getStringExtra("name"));
    }

    /** The picture loadNews put on the row with that id. */
    private Bitmap picture(List<HashMap> list, String id) {
        // Finds the row whose "nid" equals id. If no row matches, it throws an AssertionError that
        // carries the id, so the failure names the missing row.
        for (HashMap row : list) {
            if (id.equals(row.get("nid"))) {
                return (Bitmap) row.get("Src");
            }
        }
        throw new AssertionError(id);
    }

    private boolean shows(Bitmap shown, int drawable) {
        // sameAs compares size, config and pixels, so a row passes only if it holds exactly the
        // decoded default drawable.
        return BitmapFactory.decodeStream(news.getResources().openRawResource(drawable)).sameAs(shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadNewsCodesAndDefaultPictures() throws Exception {
        open();
        List<HashMap> list = new ArrayList<>();
        // Type "news", page 1, returns 0 and fills the caller's list with 5 rows.
        assertEquals(0, news.loadNews("news", list, 1, true));
        assertEquals(5, list.size());
        // N1 has a picture of its own, while N3 falls back to newsdefault.
        assertFalse(shows(picture(list, "N1"), R.drawable.newsdefault));
        assertTrue(shows(picture(list, "N3"), R.drawable.newsdefault));
        // Each category type is paired with a row id whose picture has to be that type's own
        // default drawable, kept in the same order in pictures.
        String[][] defaults = { { "trends", "T2" }, { "notice", "G1" }, { "guide", "B1" }, { "data", "D2" } };
        int[] pictures = { R.drawable.fqdtdefault, R.drawable.ggtzdefault, R.drawable.bszndefault,
                R.drawable.zjsjdefault };
        for (int i = 0; i < defaults.length; i++) {
            assertEquals(0, news.loadNews(defaults[i][0], list, 1, true));
            assertTrue(defaults[i][0], shows(picture(list, defaults[i][1]), pictures[i]));
        }
        // The unknown type "none" returns 1 and leaves the reused list empty, so this call does
        // not keep the previous type's rows.
        assertEquals(1, news.loadNews("none", list, 1, true));
        assertTrue(list.isEmpty());

        // Answers the stand-in never gives: a marker title for each type, and a broken reply.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The greedy leading .* means the value after the last "type=" is taken, up to the
            // next & or the end of the line.
            String type = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll(".*type=([^&]*).*", "$1");
            // Each reply is an array of two items. The first is fixed, and the second carries the
            // requested type as its Title, so a marker sent as the type comes back as a news
            // title.
            String item = "{\"Id\":\"X\",\"Title\":\"%s\",\"Description\":\"\",\"CreateTime\":\"\",\"Src\":\"\",\"URL\":\"\"}";
            // "broken" gets a body that is not JSON at all.
            byte[] body = (type.equals("broken") ? "500:错误"
                    : "[" + String.format(item, "一条") + "," + String.format(item, type) + "]")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not of characters. The Chinese text takes
            // several bytes per character, so using String.length() would cut the body short.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // Each of these markers, coming back as a title, makes loadNews return 2. The marker
            // is also the assertion message, so a failure says which marker it was.
            for (String marker : new String[] { "46005；错误，无数据！", "103", "101" }) {
                assertEquals(marker, 2, news.loadNews(marker, list, 1, true));
            }
            // "102" as a title is not one of the markers that loadNews turns into 2, so the call
            // succeeds with 0.
            assertEquals(0, news.loadNews("102", list, 1, true));
            // The reply that is not JSON gives code 3.
            assertEquals(3, news.loadNews("broken", list, 1, true));
        } finally {
            // Stopped in finally so that the server thread and its port are released even when an
            // assertion fails.
            server.stop(0);
        }
    }
}

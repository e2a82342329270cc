/*
 * Robolectric tests of lists that load page by page: the message list, its older screen, and the
 * land supply list. Each test reaches a list through a grid tile using AppCentreTest.opens, builds
 * the activity from the intent that tile started, and polls with await until items fills, because
 * pages load away from the test thread. The tests also cover the no-data layout for a user without
 * records, and parseItems rejecting a whole page when any entry in it is bad. title() reads a
 * row's name from a freshly built view, and row() taps a row and reports what it started through
 * AppCentreTest.started().
 */
package com.calvedor;

import static com.calvedor.AppCentreTest.await;
import static com.calvedor.AppCentreTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.adapter.NewsListAdapter;
import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagedListTest {
    @Rule
    public StandIn standIn = new StandIn();

    static String title(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.textViewName)).getText().toString();
    }

    /** Taps the row; see AppCentreTest.started(). */
    static String row(ListView lv, int position) {
        // The position is passed as the row id as well.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return AppCentreTest.started();
    }

    @Test
    public void messagesLoadPageByPageAndOpenAMessage() throws Exception {
        AppCentreTest.logIn(standIn.backend.user("qiye2"), "EntUser");
        // Tile 2 of the app centre opens the message list for the logged-in company user qiye2.
        Intent intent = opens(AppCentreTest.appCentre(), 2, ScrollListviewMessageActivity.class);
        ScrollListviewMessageActivity list = Robolectric.buildActivity(ScrollListviewMessageActivity.class, intent)
                .setup().get();
        // Blocks until the first page has arrived, since it is loaded off the test thread.
        await(() -> list.items.size() > 0);
        ListView lv = list.listView;
        assertEquals(5, list.items.size());
        assertEquals("项目备案已通过", title(lv, 1));
        // The progress layout is hidden once the page is shown.
        assertEquals(View.GONE, list.processLayout.getVisibility());
        // The last adapter position is the load-more footer, and clicking it asks for page 2.
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        footer.performClick();
        await(() -> list.items.size() > 5);
        // Page 2 adds 2 messages to the first 5. List positions run one ahead of the item indexes
        // here, so with 7 items the last one is read at position 7.
        assertEquals(7, list.items.size());
        assertEquals("系统账号安全提醒", title(lv, 7));
        // Tapping position 2 opens message M2 in WebviewAppActivity. The string compared is what
        // AppCentreTest.started() reports for that intent.
        assertEquals("WebviewAppActivity null" + AppCentreTest.APP + "MessageInfo.aspx?key=YOUR_APP_KEY&id=M2",
                row(lv, 2));
    }

    @Test
    public void oldMessageListShowsItsFirstPage() throws Exception {
        AppCentreTest.logIn(standIn.backend.user("qiye2"), "EntUser");
        Intent intent = opens(AppCentreTest.appCentre(), 2, ScrollListviewMessageActivity.class);
        // The same intent is pointed at the older screen with setClass, so whatever extras the
        // tile put on it are kept.
        ScrollListviewMessageActivityOld list = Robolectric.buildActivity(ScrollListviewMessageActivityOld.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ScrollListviewMessageActivityOld.class))
                .setup().get();
        // On this screen the adapter is created only once the first page is ready, so a non-null
        // adapter means it is ready.
        await(() -> list.adapter != null);
        assertEquals(5, list.items.size());
        assertEquals("项目备案已通过", title(list.listView, 1));
        assertEquals(View.GONE, list.processLayout.getVisibility());

        // the loader thread parses; the shown list changes on the UI thread only
        assertTrue(list.parseItems("[{\"Id\":\"M9\",\"Title\":\"a\"}]"));
        // parseItems succeeded, yet the shown item count is still 5.
        assertEquals(5, list.items.size());
        NewsListAdapter shown = list.adapter;
        list.onLoadMore();
        await(() -> list.items.size() > 5);
        assertEquals(7, list.items.size());
        // The second page goes into the adapter that already exists, rather than a new adapter
        // being set.
        assertSame(shown, list.adapter);
        assertEquals("系统账号安全提醒", title(list.listView, 7));
    }

    @Test
    public void landSupplyLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        GridView g = DataCentreTest.dataCentre();
        ScrollListviewActivity list = Robolectric.buildActivity(ScrollListviewActivity.class,
                opens(g, 9, ScrollListviewActivity.class)).setup().get();
        await(() -> list.items.size() > 0);
        ListView lv = list.listView;
        // Selecting the last position, the footer, scrolls the list to its end. settle then lets
        // the layout run before the scroll event is sent.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        StandIn.settle(null);
        // Calls the list view's own scroll-state method with SCROLL_STATE_IDLE, as at the end of a
        // scroll. At the bottom of the list this loads the next page.
        list.listView.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> list.items.size() > 5);
        assertEquals(7, list.items.size());
        assertEquals("高新区工业用地", title(lv, 7));
    }

    @Test
    public void aUserWithoutRecordsSeesNoData() throws Exception {
        // qiye3 has no messages and no complaints in the backend.
        AppCentreTest.logIn(standIn.backend.user("qiye3"), "EntUser");
        GridView g = AppCentreTest.appCentre();
        ScrollListviewMessageActivity messages = Robolectric.buildActivity(ScrollListviewMessageActivity.class,
                opens(g, 2, ScrollListviewMessageActivity.class)).setup().get();
        ScrollListviewActivity complaints = Robolectric.buildActivity(ScrollListviewActivity.class,
                opens(g, 3, ScrollListviewActivity.class)).setup().get();
        // Both lists load at the same time, so the test waits until both show their no-data layout
        // before it checks anything.
        await(() -> messages.noDataLayout.getVisibility() == View.VISIBLE
                && complaints.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, complaints.processLayout.getVisibility());
        assertEquals(0, messages.items.size() + complaints.items.size());
    }

    @Test
    public void aRejectedEntryRejectsItsWholePage() throws Exception {
        // Built with new, without the activity lifecycle; parseItems works on text alone.
        ScrollListviewActivity list = new ScrollListviewActivity();
        // Both null and empty input give null, meaning no page.
        assertNull(list.parseItems(null));
        assertNull(list.parseItems(""));
        String good = "{\"Id\":\"L1\",\"Title\":\"a\",\"URL\":\"u\"}";
        assertEquals(1, list.parseItems("[" + good + "]").size());
        // The second entry has no URL, and that one entry turns the whole page into null rather
        // than a list of one.
        assertNull(list.parseItems("[" + good + ",{\"Id\":\"L2\",\"Title\":\"b\"}]"));
        // An entry whose Title is 错误，无数据 also rejects the whole page.
        assertNull(list.parseItems("[" + good + ",{\"Id\":\"L3\",\"Title\":\"错误，无数据\",\"URL\":\"u\"}]"));
        // A missing Title is accepted; only URL is required here.
        assertEquals(1, list.parseItems("[{\"Id\":\"L4\",\"URL\":\"u\"}]").size());

        ScrollListviewMessageActivity messages = new ScrollListviewMessageActivity();
        assertNull(messages.parseItems(null));
        assertNull(messages.parseItems(""));
        String message = "{\"Id\":\"M1\",\"Title\":\"a\"}";
        assertEquals(1, messages.parseItems("[" + message + "]").size());
        assertNull(messages.parseItems("[" + message + ",{\"Id\":\"M2\",\"Title\":\"错误，无数据\"}]"));
        assertEquals(1, messages.parseItems("[{\"Id\":\"M3\"}]").size());
    }
}

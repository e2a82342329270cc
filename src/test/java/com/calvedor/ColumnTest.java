/*
 * Tests the news column bar of MainActivity. Its five columns open with the first one selected. A
 * tap selects only the tapped column, toasts its name and moves the view pager to that page, and a
 * page change made through the pager listener moves the selection as well.
 */
package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The columns' names, the selected one marked with a star. */
    private static String shown(ViewGroup columns) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < columns.getChildCount(); i++) {
            TextView column = (TextView) columns.getChildAt(i);
            // A selected column gets a leading star, and trim removes the last trailing space.
            out.append(column.isSelected() ? "*" : "").append(column.getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void opensWithItsColumnsAndATapSelectsOnlyThatOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup columns = main.findViewById(R.id.mRadioGroup_content);
        assertEquals("*要闻快讯 房企动态 公告通知 办事指南 政策数据", shown(columns));

        columns.getChildAt(2).performClick();
        // Runs the main looper so that work posted by the click completes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("要闻快讯 房企动态 *公告通知 办事指南 政策数据", shown(columns));
        assertEquals("公告通知", ShadowToast.getTextOfLatestToast());
        assertEquals(2, main.viewPager.getCurrentItem());
        ViewGroup page = (ViewGroup) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":2").getView();
        assertEquals("3公告通知", ((TextView) page.getChildAt(0)).getText().toString());

        // Calling the listener directly, with no tap, must still move the star to column 4.
        main.pageChangeListener.onPageSelected(4);
        assertEquals("要闻快讯 房企动态 公告通知 办事指南 *政策数据", shown(columns));
    }
}

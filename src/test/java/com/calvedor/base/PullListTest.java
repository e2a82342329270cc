package com.calvedor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PullListTest implements PullDownListener {
    private int loads;

    public void onRefresh() {
    }

    public void onLoadMore() {
        loads++;
    }

    /** A pull-down list with a few rows on a screen, listened to as the list screens do. */
    private ScrollOverListView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollOverListView list = new ScrollOverListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] { "一", "二", "三" }));
        activity.setContentView(list);
        list.setOnPullDownListener(this);
        frames();
        return list;
    }

    /** Runs what the list posted, the clock moving a frame at a time (its scrolls repost themselves). */
    private static void frames() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    @Test
    public void loadMoreRunsOnceUntilStopped() {
        ScrollOverListView list = list();
        assertTrue(list.triggerLoadMore());
        assertFalse(list.triggerLoadMore());
        ((View) list.footerTextView.getParent()).performClick();
        assertEquals(1, loads);

        list.stopLoadMore();
        assertEquals("上拉或点击加载更多", list.footerTextView.getText().toString());
        assertTrue(list.triggerLoadMore());
        assertEquals(2, loads);

        list.setOnPullDownListener(null);
        list.stopLoadMore();
        assertFalse(list.triggerLoadMore());
    }
}

/*
 * Opens the home on tab 3, checks the four tile labels of the project centre, and checks that
 * tapping tile 1 only shows the toast 此功能暂尚未开放 and starts no activity.
 */
package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.calvedor.tab.MainTabActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectCentreTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTileSaysTheFeatureIsNotOpenYet() throws Exception {
        MainTabActivity home = AppCentreTest.home(3);
        AppCenterCActivity centre = (AppCenterCActivity) home.getLocalActivityManager().getCurrentActivity();
        GridView g = AppCentreTest.grid(centre);
        assertEquals(List.of("附近项目", "在售项目", "近期广告", "热门项目"), AppCentreTest.labels(g));
        AppCentreTest.tap(g, 1);
        assertEquals("此功能暂尚未开放", ShadowToast.getTextOfLatestToast());
        // A null next started intent means the tap started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

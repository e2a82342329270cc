package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calvedor.tab.MainTabActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Opens the app as a device does and lands on the home tabs. */
    static MainTabActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fangxuntong");
        Welcome welcome = (Welcome) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Welcome.class), launcher)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue(welcome.isFinishing());
        return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    @Test
    public void splashEndsOnTheHomeTabs() throws Exception {
        MainTabActivity home = launch();
        TabWidget tabs = home.getTabWidget();
        String[] labels = { "资讯", "应用中心", "数据中心", "项目中心", "个人中心" };
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            TextView label = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
            assertEquals(labels[i], label.getText().toString());
        }
        assertEquals(NewsActivity.class, home.getLocalActivityManager().getCurrentActivity().getClass());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}

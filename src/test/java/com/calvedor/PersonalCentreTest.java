/*
 * Robolectric tests of the personal centre, the MoreActivity that LoginTest.personal() returns.
 * They cover which views show before and after login, the pages that open in WebviewAppActivity,
 * the login check in front of the member and modify entries, the hotline call, and logout. The
 * helpers build on LoginTest's click and login and read started intents from the application's
 * queue.
 */
package com.calvedor;

import static com.calvedor.LoginTest.alert;
import static com.calvedor.LoginTest.click;
import static com.calvedor.LoginTest.login;
import static com.calvedor.LoginTest.openLogin;
import static com.calvedor.LoginTest.personal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static Intent started() {
        // Takes the newest started intent off the queue, or null if no activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The address of the web page that the click opened. */
    private static String page(Activity more, int id) {
        // click performs the tap, and the intent it started is then checked to target
        // WebviewAppActivity before its "url" extra is returned.
        click(more, id);
        Intent intent = started();
        assertEquals(WebviewAppActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static void assertLoggedOut(Activity more) {
        // The logged-out state: the login button is shown, and the user panel and exit button are
        // gone.
        assertEquals(View.VISIBLE, more.findViewById(R.id.personal_login_button).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.personal_user).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.personal_exit).getVisibility());
    }

    @Test
    public void loggedOutShowsTheLoginButton() throws Exception {
        assertLoggedOut(personal());
    }

    @Test
    public void aboutUsAndSuggestionsOpenTheirPages() throws Exception {
        MoreActivity more = personal();
        assertEquals("http://203.0.113.10:9036/portal/APP/AboutUs.aspx", page(more, R.id.aboutus));
        assertEquals("http://203.0.113.10:9036/portal/APP/SubmitSuggest.aspx", page(more, R.id.idea));
    }

    @Test
    public void memberConsultingNeedsALogin() throws Exception {
        click(personal(), R.id.hyzx);
        // Without a login, the member entry only shows this alert, and the next line checks that
        // it starts nothing.
        assertEquals("你还未登录，请先登录！", alert());
        assertNull(started());
        Activity more = login(openLogin(), "putong", "123456");
        // The userid and usertype in the page address belong to the account putong that has just
        // logged in.
        assertEquals("http://203.0.113.10:9036/portal/APP/Member.aspx?userid=101&usertype=Youke",
                page(more, R.id.hyzx));
    }

    @Test
    public void anEmptyIdReadBackAfterARestartIsNoLogin() throws Exception {
        // after a logout and a restart the empty id comes back from disk as a string of its own
        LoginTest.loginUser().edit().putString("UserID", new String("")).commit();
        MoreActivity more = personal();
        for (int id : new int[] { R.id.hyzx, R.id.modify }) {
            // click returns the same MoreActivity, which shows that neither entry moved to another
            // screen.
            assertEquals(more, click(more, id));
            assertEquals("你还未登录，请先登录！", alert());
        }
        assertNull(started());
    }

    @Test
    public void callDialsTheHotline() throws Exception {
        click(personal(), R.id.call);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call is placed directly with ACTION_CALL to this number.
        assertEquals("tel:01000000000", call.getDataString());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        Activity more = login(openLogin(), "putong", "123456");
        assertEquals(View.VISIBLE, more.findViewById(R.id.personal_exit).getVisibility());
        more = LoginTest.logout(more);
        // After logout, the stored UserID is the empty string.
        assertEquals("", LoginTest.loginUser().getString("UserID", ""));
        assertLoggedOut(more);
    }
}

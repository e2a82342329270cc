/*
 * Tests of the login screen, together with helpers that other test classes reuse to drive the
 * personal-centre tab (tab 4) and its screens in GroupDTab.group. The click helper clicks, idles
 * the main looper and returns the group's current activity. The login helper fills both fields,
 * clicks login and hands the screen's loginThread to StandIn.settle. The tests cover blank fields,
 * wrong passwords, the values a login writes into the LoginUser preferences, the remembered
 * account, and the device-binding prompt and checks. The binding checks are also driven directly
 * through parseUsers and the screen's handler.
 */
package com.calvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvedor.model.ArticleInfo;
import com.calvedor.tab.GroupDTab;
import com.calvedor.tab.MainTabActivity;
import com.fangxuntong.R;

import java.util.List;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The personal centre tab of a freshly launched app. */
    static MoreActivity personal() throws Exception {
        MainTabActivity home = StartTest.launch();
        // the news tab fills its list from a background thread: let it end first
        ((NewsActivity) home.getLocalActivityManager().getCurrentActivity()).newsTask.get();
        // Idles before switching tabs so that anything the finished task posted runs first.
        idle();
        home.getTabHost().setCurrentTab(4);
        idle();
        // The personal tab must open on MoreActivity, or the cast fails.
        return (MoreActivity) current();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity current() {
        // Every screen of the personal tab runs inside this group, so its current activity is what
        // that tab shows.
        return GroupDTab.group.getLocalActivityManager().getCurrentActivity();
    }

    static Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
        // Idling before the read lets a click that opens a new screen finish switching the group.
        return current();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static LoginActivity openLogin() throws Exception {
        return (LoginActivity) click(personal(), R.id.personal_login_button);
    }

    static Activity login(LoginActivity screen, String account, String password) throws Exception {
        type(screen, R.id.loginaccount, account);
        type(screen, R.id.loginpassword, password);
        click(screen, R.id.login);
        // loginThread stays null when validation refuses the input, as the blank-field test
        // checks.
        StandIn.settle(screen.loginThread);
        // Returns the personal centre after a successful login, or the login screen after a
        // refused one.
        return current();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String alert() {
        // Reads the most recent dialog, so a step that shows no new dialog leaves the previous
        // message to be read.
        return shadowOf(dialog()).getMessage().toString();
    }

    static void press(int button) {
        // button is an AlertDialog constant such as BUTTON_POSITIVE.
        dialog().getButton(button).performClick();
        idle();
    }

    static SharedPreferences loginUser() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginUser", Context.MODE_PRIVATE);
    }

    static String shownUser(Activity more) {
        Button user = (Button) more.findViewById(R.id.personal_user);
        assertEquals(View.VISIBLE, user.getVisibility());
        return user.getText().toString();
    }

    /** Logs out through the exit popup and returns the personal centre shown then. */
    static Activity logout(Activity more) {
        // Exit opens a popup, and its btn_exit confirms the logout.
        click(more, R.id.personal_exit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_exit).performClick();
        idle();
        return current();
    }

    @Test
    public void emptyAccountOrPasswordAlerts() throws Exception {
        LoginActivity screen = openLogin();
        login(screen, "", "123456");
        assertEquals("账号必须输入！", alert());
        login(screen, "putong", "");
        assertEquals("密码必须输入！", alert());
        // Neither blank field started a background login.
        assertNull(screen.loginThread);
    }

    @Test
    public void wrongPasswordAlerts() throws Exception {
        // A refused login leaves the login screen current.
        assertTrue(login(openLogin(), "putong", "wrong") instanceof LoginActivity);
        assertEquals("账号或密码错误！", alert());
    }

    @Test
    public void ordinaryUserLogsInOnItsDevice() throws Exception {
        Activity more = login(openLogin(), "putong", "123456");
        SharedPreferences user = loginUser();
        assertEquals("101", user.getString("UserID", null));
        assertEquals("putong", user.getString("UserCode", null));
        assertEquals("张三", user.getString("UserName", null));
        assertEquals("1", user.getString("UserLevel", null));
        // Level 1 is stored as user type Youke, and every value is stored as a string.
        assertEquals("Youke", user.getString("UserType", null));
        assertEquals("410102", user.getString("CountyID", null));
        assertEquals("张三", shownUser(more));
    }

    @Test
    public void anAccountWithAPlusLogsIn() throws Exception {
        assertEquals("王五", shownUser(login(openLogin(), "+8613700000001", "123456")));
    }

    @Test
    public void rememberedAccountFillsTheNextLoginScreen() throws Exception {
        LoginActivity screen = openLogin();
        // Ticks remember-account before logging in, so after logout the next login screen opens
        // with the account filled in.
        screen.findViewById(R.id.chkSaveUser).performClick();
        LoginActivity next = (LoginActivity) click(logout(login(screen, "putong", "123456")),
                R.id.personal_login_button);
        assertEquals("putong", next.accountEdit.getText().toString());
    }

    @Test
    public void companyUserBindsThisDeviceNow() throws Exception {
        // Sets the device id that the binding must record.
        StandIn.device("860000000000777");
        LoginActivity screen = openLogin();
        login(screen, "qiye", "abc123");
        assertEquals("为确保您的账号安全，请绑定手机。绑定手机不产生任何费用！", alert());
        assertEquals("现在绑定", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // Binding runs after the positive button, so the screen's loginThread is settled again.
        StandIn.settle(screen.loginThread);
        assertEquals("绑定成功！", alert());
        assertEquals("860000000000777", standIn.backend.user("qiye").telSeq);
        // qiye is stored as a company user, EntUser.
        assertEquals("EntUser", loginUser().getString("UserType", null));
        assertEquals("河南示例建设有限公司", shownUser(current()));
    }

    @Test
    public void companyUserSkipsBindingWhenAllowed() throws Exception {
        LoginActivity screen = openLogin();
        login(screen, "qiye", "abc123");
        assertEquals("暂不绑定", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        StandIn.settle(screen.loginThread);
        assertEquals("201", loginUser().getString("UserID", null));
        assertEquals("河南示例建设有限公司", shownUser(current()));
        // Skipping the binding completes the login but leaves TelSeq empty.
        assertEquals("", standIn.backend.user("qiye").telSeq);

        LoginActivity next = (LoginActivity) click(logout(current()), R.id.personal_login_button);
        // zhengwu2 gets the same prompt and also skips it.
        login(next, "zhengwu2", "123456");
        press(AlertDialog.BUTTON_NEGATIVE);
        StandIn.settle(next.loginThread);
        assertEquals("302", loginUser().getString("UserID", null));
        assertEquals("孙政务", shownUser(current()));
    }

    @Test
    public void anotherDeviceIsRefused() throws Exception {
        // qiye3 is bound to another device, so the login stops with the mismatch alert and no
        // UserID is stored.
        assertTrue(login(openLogin(), "qiye3", "abc123") instanceof LoginActivity);
        assertEquals("您的账号与绑定的手机不一致!", alert());
        assertEquals("", loginUser().getString("UserID", ""));
    }

    @Test
    public void parseUsersReadsOneUserOrNone() throws Exception {
        LoginActivity screen = openLogin();
        // Null and empty input both give null, not an empty list.
        assertNull(screen.parseUsers(null));
        assertNull(screen.parseUsers(""));
        List<?> users = screen.parseUsers("{\"UserID\":\"7\",\"UserCode\":\"c\",\"UserName\":\"n\","
                + "\"ProvinceID\":\"41\",\"CityID\":\"4101\",\"CountyID\":\"410102\","
                + "\"UserLevel\":\"2\",\"UserType\":\"\",\"TelSeq\":\"86\"}");
        assertEquals(1, users.size());
        ArticleInfo user = (ArticleInfo) users.get(0);
        // The fields map in order onto ArticleInfo: UserID to title, UserCode to author, UserName
        // to content, ProvinceID to date, CityID to source, CountyID to url, UserLevel to imageUrl
        // and TelSeq to category.
        assertEquals("7 c n 41 4101 410102 2 86", user.getTitle() + " " + user.getAuthor() + " "
                + user.getContent() + " " + user.getDate() + " " + user.getSource() + " "
                + user.getUrl() + " " + user.getImageUrl() + " " + user.getCategory());
        // Each of id, code or name given as the text "null" or as JSON null makes the result null.
        for (String field : new String[] { "UserID", "UserCode", "UserName" }) {
            assertNull(screen.parseUsers("{\"UserID\":\"7\",\"UserCode\":\"c\",\"UserName\":\"n\",\""
                    + field + "\":\"null\"}"));
            assertNull(screen.parseUsers("{\"UserID\":\"7\",\"UserCode\":\"c\",\"UserName\":\"n\",\""
                    + field + "\":null}"));
        }
        // Malformed JSON throws JSONException rather than returning null.
        try {
            screen.parseUsers("{\"UserID\":");
            fail("malformed");
        } catch (JSONException expected) {
            // malformed
        }
    }

    /** Hands the login reply for a user of the level and device to the handler. */
    private static String handle(LoginActivity screen, int level, String telSeq) throws Exception {
        // Clearing first means that a missing UserType afterwards marks a refused login, in which
        // case the alert text is returned instead.
        loginUser().edit().clear().commit();
        screen.users = screen.parseUsers("{\"UserID\":\"9\",\"UserCode\":\"u\",\"UserName\":\"n\","
                + "\"UserLevel\":\"" + level + "\",\"TelSeq\":\"" + telSeq + "\"}");
        // Sends what=1 straight to the handler with the users set above, so no network reply is
        // involved.
        screen.handler.handleMessage(Message.obtain(screen.handler, 1));
        idle();
        String type = loginUser().getString("UserType", null);
        return type != null ? type : alert();
    }

    @Test
    public void userTypeFollowsLevelAndBindingRules() throws Exception {
        LoginActivity screen = openLogin();
        String[] types = { "Youke", "EntUser", "GovUser", "Highent", "Vip", "Leader" };
        String unbound = "为确保您的账号安全，请绑定手机。绑定手机不产生任何费用！";
        String mismatch = "您的账号与绑定的手机不一致!";
        // Levels 1 to 6 map in order to the listed types. A matching device logs in and any other
        // device is refused. An empty TelSeq prompts binding only for levels 2, 3 and 6; every
        // other level is refused as a mismatch.
        for (int level = 1; level <= 6; level++) {
            assertEquals(types[level - 1], handle(screen, level, StandIn.DEVICE));
            assertEquals(String.valueOf(level), loginUser().getString("UserLevel", null));
            assertEquals(mismatch, handle(screen, level, "860000000000999"));
            boolean needsBinding = level == 2 || level == 3 || level == 6;
            assertEquals(needsBinding ? unbound : mismatch, handle(screen, level, ""));
        }
    }
}

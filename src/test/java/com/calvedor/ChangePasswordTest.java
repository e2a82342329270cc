/*
 * Tests of the change-password screen opened from the personal centre. It requires a login and
 * refuses blank or mismatched fields before any request. On success the backend holds the new
 * password's hash, so afterwards only the new password logs in.
 */
package com.calvedor;

import static com.calvedor.LoginTest.alert;
import static com.calvedor.LoginTest.click;
import static com.calvedor.LoginTest.login;
import static com.calvedor.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvedor.util.Password;
import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Logs putong in and opens the change-password screen from the personal centre's modify. */
    private static ModifyActivity open() throws Exception {
        return (ModifyActivity) click(login(LoginTest.openLogin(), "putong", "123456"), R.id.modify);
    }

    private static void submit(ModifyActivity screen, String old, String pw, String confirm)
            throws Exception {
        type(screen, R.id.oldPassword, old);
        type(screen, R.id.textPassword1, pw);
        type(screen, R.id.textPassword2, confirm);
        click(screen, R.id.register);
        StandIn.settle(screen.thread);
    }

    @Test
    public void needsALoginAndFilledMatchingFields() throws Exception {
        // Without a login, the modify button alerts and the personal centre stays current.
        Activity more = click(LoginTest.personal(), R.id.modify);
        assertEquals("你还未登录，请先登录！", alert());
        assertTrue(more instanceof MoreActivity);
        ModifyActivity screen = open();
        // Each case either blanks one field (old, new, confirm, in that order) or gives two
        // different new passwords, and each is paired with the alert it must raise.
        String[][] cases = {
            { "", "654321", "654321", "旧密码不能为空！" },
            { "123456", "", "654321", "新密码不能为空！" },
            { "123456", "654321", "", "确认新密码不能为空！" },
            { "123456", "654321", "654322", "两次新密码不一样！" },
        };
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], alert());
        }
        // No case reached a request thread.
        assertNull(screen.thread);
    }

    @Test
    public void newPasswordReplacesTheOld() throws Exception {
        submit(open(), "123456", "654321", "654321");
        assertEquals("密码修改成功！", alert());
        // The backend holds Password.encode of the new password, the same hash the app sends.
        assertEquals(Password.encode("654321"), standIn.backend.user("putong").passwordHash);
        // btnfh leaves the change screen for the personal centre. From there the test logs out and
        // opens a fresh login screen.
        Activity more = LoginTest.logout(click(LoginTest.current(), R.id.btnfh));
        LoginActivity screen = (LoginActivity) click(more, R.id.personal_login_button);
        login(screen, "putong", "123456");
        // The old password now fails, and the new one logs putong in under its name.
        assertEquals("账号或密码错误！", alert());
        assertEquals("张三", LoginTest.shownUser(login(screen, "putong", "654321")));
    }
}

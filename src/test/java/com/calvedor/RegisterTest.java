/*
 * Robolectric tests of the register screen opened from the login screen's register button. They
 * cover the alerts for empty or unmatched fields, creating an account that can then log in, and
 * refusing an account that is already taken. fill() types the four fields. submit() clicks
 * register, confirms the dialog with its positive button, and waits through StandIn.settle for the
 * thread the screen started.
 */
package com.calvedor;

import static com.calvedor.LoginTest.alert;
import static com.calvedor.LoginTest.click;
import static com.calvedor.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.calvedor.util.Password;
import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The register screen, opened from the login screen's 注册. */
    private static RegisterNormalActivity open() throws Exception {
        // click returns the activity the tap started, which here is the register screen.
        return (RegisterNormalActivity) click(LoginTest.openLogin(), R.id.register);
    }

    private static RegisterNormalActivity fill(RegisterNormalActivity screen, String name,
            String account, String password, String confirm) {
        // The name goes into textEmailAddress and the account into phone, so the field ids do not
        // match what they hold.
        type(screen, R.id.textEmailAddress, name);
        type(screen, R.id.phone, account);
        type(screen, R.id.textPassword1, password);
        type(screen, R.id.textPassword2, confirm);
        return screen;
    }

    /** Submits and confirms with 确定. */
    private static void submit(RegisterNormalActivity screen) throws Exception {
        click(screen, R.id.register);
        assertEquals("您确定要提交吗？", alert());
        LoginTest.press(AlertDialog.BUTTON_POSITIVE);
        // The screen's thread exists only after the confirmation, and settle waits for it before
        // the result alert is read.
        StandIn.settle(screen.thread);
    }

    @Test
    public void emptyOrDifferingFieldsAlert() throws Exception {
        String[][] cases = {
            { "", "zhao", "pw1", "pw1", "姓名不能为空！" },
            { "赵六", "", "pw1", "pw1", "用户名不能为空！" },
            { "赵六", "zhao", "pw1", "", "确认密码不能为空！" },
            { "赵六", "zhao", "", "pw1", "密码不能为空！" },
            { "赵六", "zhao", "pw1", "pw2", "两次密码不一样！" },
        };
        RegisterNormalActivity screen = open();
        for (String[] c : cases) {
            click(fill(screen, c[0], c[1], c[2], c[3]), R.id.register);
            assertEquals(c[4], alert());
            // A failed check only shows an alert and never starts the registration thread.
            assertNull(screen.thread);
        }
    }

    @Test
    public void newAccountIsCreatedAndLogsIn() throws Exception {
        // Sets the device id that the backend stores as the new user's telSeq.
        StandIn.device("860000000000888");
        submit(fill(open(), "赵六", "zhaoliu", "pw888", "pw888"));
        assertEquals("注册成功！", alert());
        Backend.User user = standIn.backend.user("zhaoliu");
        assertEquals("赵六", user.name);
        // The backend keeps the encoded password, not the typed text.
        assertEquals(Password.encode("pw888"), user.passwordHash);
        assertEquals("860000000000888", user.telSeq);
        // After registering, the screen in front is the personal centre. Logging in from its login
        // button with the new account shows the user's name there.
        assertTrue(LoginTest.current() instanceof MoreActivity);
        MoreActivity more = (MoreActivity) LoginTest.login(
                (LoginActivity) click(LoginTest.current(), R.id.personal_login_button), "zhaoliu", "pw888");
        assertEquals("赵六", LoginTest.shownUser(more));
    }

    @Test
    public void takenAccountAlerts() throws Exception {
        StandIn.device("860000000000888");
        submit(fill(open(), "张三", "putong", "pw888", "pw888"));
        assertEquals("账号已经注册！", alert());
        // The taken account putong keeps its original password hash, so the refused registration
        // changed nothing.
        assertEquals(Password.encode("123456"), standIn.backend.user("putong").passwordHash);
    }
}

/*
 * Tests of the change-binding screen reached from the personal centre's Bind button. Blank fields
 * are refused before any request. A wrong password leaves the account's TelSeq empty, and a
 * correct one stores the current device id as that account's TelSeq in the StandIn backend.
 */
package com.calvedor;

import static com.calvedor.LoginTest.alert;
import static com.calvedor.LoginTest.click;
import static com.calvedor.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fangxuntong.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The change-binding screen, opened from the personal centre's Bind. */
    private static BindeActivity open() throws Exception {
        return (BindeActivity) click(LoginTest.personal(), R.id.Bind);
    }

    private static void submit(BindeActivity screen, String user, String password) throws Exception {
        type(screen, R.id.phone, user);
        type(screen, R.id.pwd, password);
        click(screen, R.id.register);
        // The screen's request thread is handed to StandIn.settle before the test reads the alert.
        StandIn.settle(screen.thread);
    }

    @Test
    public void emptyUserNameOrPasswordAlerts() throws Exception {
        BindeActivity screen = open();
        submit(screen, "", "abc123");
        assertEquals("用户名不能为空！", alert());
        submit(screen, "qiye", "");
        assertEquals("密码不能为空！", alert());
        // thread stays null, so neither blank case started a request.
        assertNull(screen.thread);
    }

    @Test
    public void wrongPasswordAlerts() throws Exception {
        StandIn.device("860000000000777");
        submit(open(), "qiye", "wrong");
        assertEquals("密码错误！", alert());
        // The refused attempt leaves the account's TelSeq empty.
        assertEquals("", standIn.backend.user("qiye").telSeq);
    }

    @Test
    public void successRebindsThisDevice() throws Exception {
        StandIn.device("860000000000777");
        submit(open(), "qiye3", "abc123");
        assertEquals("提交申请成功！", alert());
        assertEquals("860000000000777", standIn.backend.user("qiye3").telSeq);
        // A second device id then binds a different account, whose user name begins with a plus.
        StandIn.device("860000000000778");
        submit(open(), "+8613700000001", "123456");
        assertEquals("860000000000778", standIn.backend.user("+8613700000001").telSeq);
    }
}

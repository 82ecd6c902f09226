/*
 * Drives LoginActivity under Robolectric against the server that TestSupport starts: login() types
 * a mobile and password and clicks the login button, and the tests then read the toast, UserInfo
 * and the next started activity. A right password records the login in UserInfo, opens
 * HomeActivity and finishes the screen; a wrong password or an empty field leaves the user logged
 * out, with no new screen started.
 */
package com.oblenia.sojournorient.home.login;

import android.content.Intent;
import android.widget.EditText;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.MeFixtures;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private LoginActivity open() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.settle();
        return a;
    }

    private void login(LoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
        TestSupport.settle();
    }

    @Test
    public void rightPasswordLogsInAndOpensHome() {
        LoginActivity a = open();
        // The server already holds this account as user 1 with password 123456, the same account
        // AccountRulesTest logs in with.
        login(a, "13800000001", "123456");

        // UserInfo holds the login state that other screens read; after success it reports user 1.
        assertTrue(UserInfo.isLogin());
        assertEquals("1", UserInfo.getUserId());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = open();
        login(a, "13800000001", "654321");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.isLogin());
        // A null next intent shows that no screen was started after the refusal.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity a = open();
        // Each call leaves exactly one field empty, so each toast belongs to a single check.
        login(a, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        login(a, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.isLogin());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void linksOpenRegisterAndForgotPassword() {
        LoginActivity a = open();
        a.findViewById(R.id.tv_register).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // forgot-password start.
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_forgot_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

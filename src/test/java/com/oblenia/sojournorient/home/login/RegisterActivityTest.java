/*
 * Drives RegisterActivity under Robolectric: open() types a mobile, the retry button asks the
 * server for an SMS code, and submit() fills in the code and password and presses the register
 * button, whose id is tv_login. Each test uses its own mobile, so rows left in users or
 * me_sms_codes by one test cannot satisfy another. A right code creates the user, logs in and
 * opens HomeActivity, while a wrong, never requested or empty code is refused with a toast and
 * creates no user.
 */
package com.oblenia.sojournorient.home.login;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private RegisterActivity open(String mobile) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        return a;
    }

    private void submit(RegisterActivity a, String code, String password) {
        ((EditText) a.findViewById(R.id.et_verity_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        // The register button carries the id tv_login in this layout.
        a.findViewById(R.id.tv_login).performClick();
        TestSupport.settle();
    }

    @Test
    public void registerWithTheSmsCodeTheServerMade() {
        String mobile = "13700000011";
        RegisterActivity a = open(mobile);
        // tv_retry is both the send-code button and the countdown label; after the click its text
        // shows the countdown, which means the request went out.
        a.findViewById(R.id.tv_retry).performClick();
        TestSupport.settle();
        assertTrue(((TextView) a.findViewById(R.id.tv_retry)).getText().toString().endsWith("秒后可重发"));
        // sentCode reads the code the server stored for this mobile, and a non-null value proves
        // that a code was made.
        String code = MeFixtures.sentCode(mobile);
        assertNotNull(code);

        submit(a, code, "abc123");

        JsonObject user = TestSupport.server().store.find("users", "user_name", mobile);
        assertNotNull(user);
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(UserInfo.isLogin());
        // The logged-in id must be the user_id the server gave the new row.
        assertEquals(user.get("user_id").getAsString(), UserInfo.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String mobile = "13700000012";
        RegisterActivity a = open(mobile);
        a.findViewById(R.id.tv_retry).performClick();
        TestSupport.settle();
        // Always differs from the sent code: 000000 unless that was the code sent, and then
        // 111111.
        String wrong = MeFixtures.sentCode(mobile).equals("000000") ? "111111" : "000000";

        submit(a, wrong, "abc123");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server().store.find("users", "user_name", mobile));
        assertFalse(UserInfo.isLogin());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void codeNeverRequestedIsRefused() {
        String mobile = "13700000013";
        RegisterActivity a = open(mobile);

        // No code was requested, so the server has none for this mobile; even a well-formed code
        // is refused and no user is created.
        submit(a, "123456", "abc123");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server().store.find("users", "user_name", mobile));
    }

    @Test
    public void emptyCodeIsRefusedOnTheScreen() {
        RegisterActivity a = open("13700000014");
        // An empty code gets its own message, different from the wrong-code toast.
        submit(a, "", "abc123");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}

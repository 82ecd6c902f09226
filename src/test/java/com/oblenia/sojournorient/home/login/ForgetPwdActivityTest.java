/*
 * Drives the password reset screen under Robolectric: askCode() opens it, types a mobile and asks
 * for an SMS code, and submit() fills in the code and new password and presses the modify button.
 * Each test makes a fresh user through MeFixtures with password old123, so the stored password
 * shows whether the reset took effect, and the toast and isFinishing show how the screen reacted.
 */
package com.oblenia.sojournorient.home.login;

import android.widget.EditText;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.me.MeFixtures;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private ForgetPwdActivity askCode(String mobile) {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        a.findViewById(R.id.tv_get_verity_code).performClick();
        // settle runs after the request, so that MeFixtures.sentCode can read the code the server
        // stored for the mobile.
        TestSupport.settle();
        return a;
    }

    private void submit(ForgetPwdActivity a, String code, String password) {
        ((EditText) a.findViewById(R.id.et_verity_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        a.findViewById(R.id.tv_modify_pwd).performClick();
        TestSupport.settle();
    }

    @Test
    public void resetWithTheSmsCode() {
        String user = MeFixtures.newUser("old123", 0);
        String mobile = MeFixtures.mobile(user);
        ForgetPwdActivity a = askCode(mobile);

        // The code is read from the server's store, so the test uses exactly the code that was
        // issued to this mobile.
        submit(a, MeFixtures.sentCode(mobile), "new456");

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("new456", TestSupport.user(user).get("password").getAsString());
    }

    @Test
    public void wrongSmsCodeLeavesThePassword() {
        String user = MeFixtures.newUser("old123", 0);
        String mobile = MeFixtures.mobile(user);
        ForgetPwdActivity a = askCode(mobile);
        // Always differs from the sent code: 000000 unless that was the code sent, and then
        // 111111.
        String wrong = MeFixtures.sentCode(mobile).equals("000000") ? "111111" : "000000";

        submit(a, wrong, "new456");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // On a refusal the screen stays open so the user can retry.
        assertFalse(a.isFinishing());
        assertEquals("old123", TestSupport.user(user).get("password").getAsString());
    }

    @Test
    public void codeNeverRequestedIsRefused() {
        String user = MeFixtures.newUser("old123", 0);
        // The code button is never pressed here, so the server holds no code for this mobile and
        // the same wrong-code toast must appear.
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(MeFixtures.mobile(user));

        submit(a, "123456", "new456");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("old123", TestSupport.user(user).get("password").getAsString());
    }
}

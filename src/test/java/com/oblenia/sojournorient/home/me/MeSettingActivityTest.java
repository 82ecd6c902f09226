/*
 * Checks each row of the settings screen for a newly created, logged-in user: push notifications,
 * the cache size and clearing it, update checks, logging out and changing the password. The update
 * checks depend on a system property that points at a JSON record of the newest build; with the
 * property unset, no newer build is offered. That record is read on another thread, so the test
 * that expects a dialog polls the main looper until the dialog appears. The password change uses
 * the SMS code that the server saved for the user's mobile.
 */
package com.oblenia.sojournorient.home.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.pgyersdk.update.PgyUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeSettingActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private String user;

    @Before
    public void signIn() {
        user = MeFixtures.newUser("123456", 0);
        TestSupport.login(user);
    }

    @After
    public void noUpdateRecord() {
        // The update record property is cleared after every test, so a later test never sees a
        // newer build it did not set.
        System.clearProperty(PgyUpdateManager.LATEST_PROPERTY);
    }

    private MeSettingActivity open() {
        return Robolectric.buildActivity(MeSettingActivity.class).setup().get();
    }

    @Test
    public void notificationsOffAndOn() {
        MeSettingActivity a = open();
        // Push is initialised first, so that the stopped state checked below has something to act
        // on.
        JPushInterface.init(a);
        a.findViewById(R.id.sw_notify).performClick();
        assertTrue(JPushInterface.isPushStopped(a));
        a.findViewById(R.id.sw_notify).performClick();
        assertFalse(JPushInterface.isPushStopped(a));

        // turned off, the switch shows off on coming back, so a tap turns push on again
        a.findViewById(R.id.sw_notify).performClick();
        // A new settings instance reads the stored off state, so one tap on its switch turns push
        // back on.
        open().findViewById(R.id.sw_notify).performClick();
        assertFalse(JPushInterface.isPushStopped(a));
    }

    @Test
    public void cacheSizeAndClearing() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img_cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 bytes are reported as "300.00KB"; once cleared, the size reads "0K" and
            // the file is gone.
            out.write(new byte[300 * 1024]);
        }
        MeSettingActivity a = open();
        TextView size = a.findViewById(R.id.tv_cache_sum);
        assertEquals("300.00KB", size.getText().toString());

        a.findViewById(R.id.rl_clear_cache).performClick();
        TestSupport.clickInLatestDialog("确定");
        assertEquals("0K", size.getText().toString());
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckOffersTheNewerBuild() throws Exception {
        File latest = File.createTempFile("latest", ".json");
        Files.write(latest.toPath(), ("{\"versionName\":\"1.1\",\"versionCode\":2,\"releaseNote\":\"修复已知问题\","
                + "\"downloadURL\":\"http://downloads.example/orient-1.1.apk\"}").getBytes(StandardCharsets.UTF_8));
        // The update manager reads the newer build's version, notes and download address from this
        // file.
        System.setProperty(PgyUpdateManager.LATEST_PROPERTY, latest.getAbsolutePath());
        MeSettingActivity a = open();
        a.findViewById(R.id.rl_app_update).performClick();
        AlertDialog dialog = waitForAlert();

        assertEquals("本次更新V1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the download address with ACTION_VIEW once the main looper
        // has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/orient-1.1.apk", download.getDataString());
    }

    @Test
    public void updateAnswerAfterLeavingShowsNothing() {
        // The answer to the check arrives only after the screen has been paused, stopped and
        // destroyed, and then no dialog may be shown.
        TestSupport.newerBuildAnsweredAfter(() -> {
            ActivityController<MeSettingActivity> c = Robolectric.buildActivity(MeSettingActivity.class).setup();
            c.get().findViewById(R.id.rl_app_update).performClick();
            c.pause().stop().destroy();
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateCheckWithoutNewerBuildShowsNothing() {
        MeSettingActivity a = open();
        a.findViewById(R.id.rl_app_update).performClick();
        // The property is not set, so the check finds no newer build and shows no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logOutReturnsToLogin() {
        MeSettingActivity a = open();
        a.findViewById(R.id.tv_quit).performClick();
        TestSupport.clickInLatestDialog("确定");
        assertFalse(UserInfo.isLogin());
        // After logout the stored user id is reset to "0".
        assertEquals("0", UserInfo.getUserId());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettings() {
        MeSettingActivity a = open();
        a.findViewById(R.id.rl_modify_pwd).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), intent.getComponent().getClassName());
        FindPwdActivity f = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        assertEquals("修改密码", ((TextView) f.findViewById(R.id.Title)).getText().toString());

        String mobile = MeFixtures.mobile(user);
        ((EditText) f.findViewById(R.id.et_phone_num)).setText(mobile);
        f.findViewById(R.id.tv_get_verity_code).performClick();
        TestSupport.settle();
        String code = MeFixtures.sentCode(mobile);
        ((EditText) f.findViewById(R.id.et_verity_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) f.findViewById(R.id.et_password)).setText("s3cret9");
        f.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code leaves the password at the 123456 that newUser set.
        assertEquals("123456", TestSupport.user(user).get("password").getAsString());

        ((EditText) f.findViewById(R.id.et_verity_code)).setText(code);
        f.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        assertEquals("s3cret9", TestSupport.user(user).get("password").getAsString());
    }

    /** The update stand-in reads its record on a thread of its own and answers on the main thread. */
    private static AlertDialog waitForAlert() throws InterruptedException {
        // Idles the main looper and looks for the dialog every 10 ms for up to 5 s, because the
        // answer is posted to the main thread from another thread.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null) {
                return d;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no update dialog");
    }
}

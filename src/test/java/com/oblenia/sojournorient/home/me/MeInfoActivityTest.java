/*
 * Checks the profile screen and the editors that open from its rows, for a freshly created and
 * logged-in user. Each editor is opened by clicking a row and taking the intent it starts, and
 * that intent carries the current value the editor is filled with. After an edit, the test checks
 * the server's user row and then pauses and resumes the same profile instance, which makes it
 * reload and show the new value. Gender and avatar are changed through dialogs on the profile
 * screen itself.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.finalteam.galleryfinal.GalleryPickActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private String user;
    /**
     * The controller is kept, not just the activity, so backToInfo can pause and resume the same
     * instance.
     */
    private ActivityController<MeInfoActivity> info;

    @Before
    public void signIn() {
        user = MeFixtures.newUser("123456", 0);
        TestSupport.login(user);
        // The profile is loaded before each test, so row clicks have data to pass on to the
        // editors.
        info = Robolectric.buildActivity(MeInfoActivity.class).setup();
        TestSupport.settle();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String field(String key) {
        return TestSupport.user(user).get(key).getAsString();
    }

    /** Taps a row of my info, fills the edit screen it opens and confirms; returns the edit screen. */
    private Activity edit(int row, Class<? extends Activity> screen, String extra, int editId, String value) {
        // Fills the editor, confirms and settles even when the value is going to be refused; the
        // caller then checks the toast and whether the screen is finishing.
        info.get().findViewById(row).performClick();
        Intent intent = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // The editor must start with the value the profile passed in the named extra.
        assertEquals(intent.getStringExtra(extra), text(a, editId));
        ((EditText) a.findViewById(editId)).setText(value);
        a.findViewById(R.id.tv_confrim).performClick();
        TestSupport.settle();
        return a;
    }

    /** Back on my info, which reloads on resume. */
    private void backToInfo() {
        // Pausing and resuming the same instance triggers its reload on resume, which settle then
        // waits for.
        info.pause().resume();
        TestSupport.settle();
    }

    @Test
    public void showsMyInfo() {
        MeInfoActivity a = info.get();
        assertEquals("我的资料", text(a, R.id.Title));
        assertEquals("测试" + user, text(a, R.id.tv_name));
        assertEquals("旅居测试员", text(a, R.id.tv_nick_name));
        assertEquals("男", text(a, R.id.tv_gender));
        assertEquals("110101199001011234", text(a, R.id.tv_ic_card));
        assertEquals("北京市东城区", text(a, R.id.tv_address));
    }

    @Test
    public void changeGender() {
        info.get().findViewById(R.id.rl_gender).performClick();
        // newUser stores sex "1", shown as "男"; picking "女" stores "2" and the row updates without
        // the screen being reopened.
        TestSupport.clickInLatestDialog("女");
        TestSupport.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", field("sex"));
        assertEquals("女", text(info.get(), R.id.tv_gender));
    }

    @Test
    public void changeAvatarFromTheGallery() throws IOException {
        // A small file in the app's files directory serves as the image that is picked.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        info.get().findViewById(R.id.rl_head_img).performClick();
        TestSupport.clickInLatestDialog("相册");

        // the gallery stand-in hands the pick to the host's picker; the user picks the file
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), open.getComponent().getClassName());
        GalleryPickActivity pick = Robolectric.buildActivity(GalleryPickActivity.class, open).setup().get();
        // The picker asks for content with ACTION_GET_CONTENT for a result; receiveResult then
        // returns the file's URI as the user's choice.
        Intent chooser = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(pick).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only the prefix and the ".png" suffix of the stored avatar path are checked, not the
        // full name.
        assertTrue(field("avatar").startsWith("uploads?name="));
        assertTrue(field("avatar").endsWith(".png"));
    }

    @Test
    public void rowsWaitForTheProfile() {
        // While the profile request fails the screen has no data, so clicks on these four rows
        // start no editor.
        TestSupport.whileFailing("api-cgi-user/my", () -> {
            MeInfoActivity a = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
            TestSupport.settle();
            for (int row : new int[]{R.id.rl_name, R.id.rl_nickname, R.id.rl_address, R.id.rl_ic_card}) {
                a.findViewById(row).performClick();
            }
            assertNull(shadowOf(a).getNextStartedActivity());
        });
    }

    @Test
    public void editName() {
        // "王" has one character, below the 2 to 8 rule, so it is refused and the editor stays
        // open.
        Activity a = edit(R.id.rl_name, ModifyNameActivity.class, "name", R.id.et_name, "王");
        assertEquals("请输入2-8位姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_name)).setText("王小明");
        a.findViewById(R.id.tv_confrim).performClick();
        TestSupport.settle();
        assertTrue(a.isFinishing());
        assertEquals("王小明", field("name"));
        backToInfo();
        assertEquals("王小明", text(info.get(), R.id.tv_name));
    }

    @Test
    public void editNickname() {
        // The empty nickname is refused; there is no finishing check here, so the same editor is
        // reused for the retry.
        Activity a = edit(R.id.rl_nickname, ModifyNickNameActivity.class, "nickname", R.id.et_nickname, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_nickname)).setText("海边的旅人");
        a.findViewById(R.id.tv_confrim).performClick();
        TestSupport.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("海边的旅人", field("nickname"));
        backToInfo();
        assertEquals("海边的旅人", text(info.get(), R.id.tv_nick_name));
    }

    @Test
    public void editIdCard() {
        // "12345" is refused; the accepted number was typed with a lowercase x and is saved and
        // shown with an uppercase X.
        Activity a = edit(R.id.rl_ic_card, ModifyICCardActivity.class, "iccard", R.id.et_ic_card, "12345");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_ic_card)).setText("46020019880512345x");
        a.findViewById(R.id.tv_confrim).performClick();
        TestSupport.settle();
        assertTrue(a.isFinishing());
        assertEquals("46020019880512345X", field("idcard"));
        backToInfo();
        assertEquals("46020019880512345X", text(info.get(), R.id.tv_ic_card));
    }

    @Test
    public void editAddress() {
        // The address has no refusal case; the first confirm succeeds.
        Activity a = edit(R.id.rl_address, ModifyAddressActivity.class, "address", R.id.et_address, "云南省丽江市古城区");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("云南省丽江市古城区", field("address"));
        backToInfo();
        assertEquals("云南省丽江市古城区", text(info.get(), R.id.tv_address));
    }
}

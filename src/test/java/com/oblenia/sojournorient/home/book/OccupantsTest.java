/*
 * Exercises the occupant picker and its add and edit screens against the test server. Each test
 * logs in a user made for it, so the people rows it sees are its own. The picker gets earlier
 * picks in its datas extra. Each child screen is built from the intent the picker started for a
 * result, and its result is fed back with receiveResult, so the list change after an add, edit or
 * delete is checked on the same picker instance. The checks cover the empty-field toasts in field
 * order, the stored rows after each change, and what the picker returns when it is left.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Selecting occupants, adding one, editing one and deleting one (only that one), with the forms' checks
 * of empty fields; leaving the picker when the user has no occupants yet.
 */
@RunWith(RobolectricTestRunner.class)
public class OccupantsTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * The earlier picks travel as a serializable extra; null gives the picker none, as the other
     * tests pass.
     */
    private static SelectCustomerActivity select(ArrayList<MyPeopleListEntity.DataBean> picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCustomerActivity.class);
        intent.putExtra("datas", picked);
        SelectCustomerActivity a = Robolectric.buildActivity(SelectCustomerActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    private static ListView list(SelectCustomerActivity select) {
        return (ListView) select.findViewById(R.id.lv_select);
    }

    /**
     * Reads the adapter item rather than the row views, so it checks the data behind the list.
     */
    private static String name(ListView list, int row) {
        return ((MyPeopleListEntity.DataBean) list.getAdapter().getItem(row)).getPeople_name();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<MyPeopleListEntity.DataBean> users(Activity a) {
        // Reads the users list from the intent the picker set as its result when it finished.
        return (ArrayList<MyPeopleListEntity.DataBean>) shadowOf(a).getResultIntent().getSerializableExtra("users");
    }

    @Test
    public void picksOccupantsKeepingEarlierPicks() {
        String user = BookFixtures.newUser(0);
        TestSupport.login(user);
        String zhang = BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        BookFixtures.newPerson(user, "李梅", "530102196003031222", "13987654321");
        // Only the id is set on the earlier pick, so ticking row 0 shows the picker matches
        // earlier picks by id.
        MyPeopleListEntity.DataBean earlier = new MyPeopleListEntity.DataBean();
        earlier.setId(zhang);
        ArrayList<MyPeopleListEntity.DataBean> picked = new ArrayList<>();
        picked.add(earlier);

        SelectCustomerActivity select = select(picked);
        assertEquals("选择入住人", ((TextView) select.findViewById(R.id.Title)).getText().toString());
        ListView list = list(select);
        assertEquals(2, list.getAdapter().getCount());
        // the earlier pick shows ticked; tick the second too
        assertEquals(android.view.View.VISIBLE, TestSupport.row(list, 0).findViewById(R.id.tv_checked).getVisibility());
        // Row 1 is ticked through its select area, not by an item click; an item click opens the
        // edit screen, as the edit test shows.
        TestSupport.row(list, 1).findViewById(R.id.rl_select).performClick();
        select.findViewById(R.id.tv_select).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result holds the earlier pick plus the new tick, two people in all.
        assertEquals(2, users(select).size());
    }

    @Test
    public void addsAnOccupantAfterCheckingTheFields() {
        String user = BookFixtures.newUser(0);
        TestSupport.login(user);
        SelectCustomerActivity select = select(null);
        assertEquals(0, list(select).getCount());

        select.findViewById(R.id.tv_add_occupier).performClick();
        // The add screen is built from the very intent the picker started for a result, so its
        // result can be routed back below.
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        AddNewCustomerActivity add = Robolectric.buildActivity(AddNewCustomerActivity.class, request.intent).setup().get();
        // Confirm stops at the first empty field in the order name, ID card, phone, so one field
        // is filled per step to reach the next toast.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_real_name, "赵六");
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_ic_card, "53010219620707123X");
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("手机不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone_num, "13612345678");
        add.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("添加入住人成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The saved row is found by user id, which picks it out because this user has only the one
        // person just added.
        JsonObject saved = TestSupport.store().find("book_people", "user_id", user);
        assertEquals("赵六", saved.get("people_name").getAsString());
        assertEquals("13612345678", saved.get("mobile").getAsString());

        // After the add screen's result is handed back and settled, the picker lists the one new
        // person.
        shadowOf(select).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestSupport.settle();
        assertEquals(1, list(select).getAdapter().getCount());
        assertEquals("赵六", name(list(select), 0));
    }

    @Test
    public void editsAndDeletesOnlyThatOccupant() {
        String user = BookFixtures.newUser(0);
        TestSupport.login(user);
        String first = BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        String second = BookFixtures.newPerson(user, "李梅", "530102196003031222", "13987654321");
        String third = BookFixtures.newPerson(user, "王五", "460201195512124567", "13700001111");
        SelectCustomerActivity select = select(null);

        // edit the second
        TestSupport.tapItem(list(select), 1);
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        EditNewCustomerActivity edit = Robolectric.buildActivity(EditNewCustomerActivity.class, request.intent).setup().get();
        assertEquals("李梅", ((EditText) edit.findViewById(R.id.et_real_name)).getText().toString());
        type(edit, R.id.et_real_name, "");
        edit.findViewById(R.id.tv_confirm).performClick();
        // The edit screen words its empty-name toast differently from the add screen.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_real_name, "李梅梅");
        edit.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("修改入住人成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by its id, so the check confirms the second person's name changed.
        assertEquals("李梅梅", TestSupport.store().find("book_people", "id", second).get("people_name").getAsString());
        shadowOf(select).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("李梅梅", name(list(select), 1));

        // delete the first: the others stay
        TestSupport.tapItem(list(select), 0);
        request = shadowOf(select).getNextStartedActivityForResult();
        EditNewCustomerActivity delete = Robolectric.buildActivity(EditNewCustomerActivity.class, request.intent).setup().get();
        // The edit screen's top button reads 删除, and one click deletes the person with no dialog
        // in between.
        assertEquals("删除", ((TextView) delete.findViewById(R.id.BtnCommit)).getText().toString());
        delete.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals("删除入住人成功", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.store().find("book_people", "id", first));
        shadowOf(select).receiveResult(request.intent, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        // Two people remain in their old order, the renamed second now first, and the third row is
        // still stored.
        assertEquals(2, list(select).getAdapter().getCount());
        assertEquals("李梅梅", name(list(select), 0));
        assertEquals("王五", name(list(select), 1));
        assertTrue(TestSupport.store().find("book_people", "id", third) != null);
    }

    @Test
    public void leavingWithNoOccupantsYetReturnsNoPick() {
        TestSupport.login(BookFixtures.newUser(0));
        SelectCustomerActivity select = select(null);
        // With no occupants, the select button leaves the picker open.
        select.findViewById(R.id.tv_select).performClick();
        assertFalse(select.isFinishing());
        select.findViewById(R.id.BtnCancel).performClick();
        // Cancel finishes with an empty users list rather than none, so the caller can read its
        // size.
        assertTrue(select.isFinishing());
        assertEquals(0, users(select).size());

        SelectCustomerActivity again = select(null);
        // The back key finishes as well, with RESULT_OK rather than RESULT_CANCELED.
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}

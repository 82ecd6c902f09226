/*
 * Drives the address screens under Robolectric and checks both the UI and the rows in
 * TestSupport.store(). ShopOrderFixtures seeds a fresh user, and sometimes addresses, before each
 * activity is built. The add tests fill the form through type and pickLocation. The edit tests
 * open EditAddressActivity with a bean that edit copies from a stored row. The select tests read
 * the list and feed results back through receiveResult. Toasts, result codes and stored fields are
 * asserted only after click, settle or ShadowLooper has run the posted work, since the asserts
 * read what that work produced.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;
import com.oblenia.sojournorient.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Selecting, adding (with the province/city dialog), editing and deleting receive addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    static {
        // Runs once when the class loads, so every test here shares one started server and one
        // store. Rows from earlier tests stay, which is why each test makes a new user and reads
        // only that user's rows.
        TestSupport.startServer();
    }

    /**
     * Writes the field directly with setText and settles nothing, because only the later click
     * needs its posted work run.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every click is followed by TestSupport.settle. The toasts, result codes and store reads
     * asserted after click rely on that call having returned.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** Opens the location dialog from a row and confirms the given wheel positions. */
    private static void pickLocation(AddAddressActivity a, int province, int city) {
        // The row click shows a DialogFragment tagged "location". Idling the main looper lets that
        // fragment transaction commit, so findFragmentByTag can find it.
        click(a, R.id.rl_province);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("location");
        View root = dialog.getView();
        ((WheelView) root.findViewById(R.id.widget_location_province)).setCurrentItem(province);
        ((WheelView) root.findViewById(R.id.widget_location_city)).setCurrentItem(city);
        // The wheel positions are set on the dialog's own views before confirm, so confirm reads
        // them. The second idle runs what confirm posted before the caller reads tv_province or
        // tv_city.
        root.findViewById(R.id.widget_location_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the stored address rows whose user_id matches, not what the screen shows.
     */
    private static List<JsonObject> addresses(String user) {
        return TestSupport.store().all("addresses", "user_id", user);
    }

    @Test
    public void addValidatesEachFieldInOrder() {
        // Each toast names the first field still empty, in the order name, phone, province,
        // detail. Each step therefore fills exactly one more field and clicks confirm again.
        ShopOrderFixtures.newUser(0, 0);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        click(a, R.id.tv_confirm);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_real_name, "周芷若");
        click(a, R.id.tv_confirm);
        assertEquals("手机不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone_num, "13911112222");
        click(a, R.id.tv_confirm);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        pickLocation(a, 5, 2);     // 云南 大理
        click(a, R.id.tv_confirm);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addWithTheProvinceCityDialog() {
        String user = ShopOrderFixtures.newUser(0, 0);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(a, R.id.et_real_name, "周芷若");
        type(a, R.id.et_phone_num, "13911112222");
        pickLocation(a, 6, 2);     // 海南 三亚
        assertEquals("海南", text(a, R.id.tv_province));
        assertEquals("三亚", text(a, R.id.tv_city));
        type(a, R.id.et_address_detail, "鹿回头路6号");
        // With all four fields set, confirm stores one row whose address joins province, city and
        // detail with single spaces: 海南 + 三亚 + 鹿回头路6号.
        click(a, R.id.tv_confirm);

        assertEquals("添加收货地址成功", ShadowToast.getTextOfLatestToast());
        // The screen returns ADD_RESULT_CODE rather than RESULT_OK and finishes.
        // SelectReceiveAddressActivity reacts to that code in selectOpensAddAndReloadsAfterIt.
        assertEquals(SelectReceiveAddressActivity.ADD_RESULT_CODE, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        List<JsonObject> saved = addresses(user);
        assertEquals(1, saved.size());
        assertEquals("海南 三亚 鹿回头路6号", saved.get(0).get("address").getAsString());
        assertEquals("13911112222", saved.get(0).get("tel").getAsString());
        assertEquals("1", saved.get(0).get("is_default").getAsString());   // a user's first address
    }

    @Test
    public void addAfterClearingTheLocation() {
        ShopOrderFixtures.newUser(0, 0);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(a, R.id.et_real_name, "周芷若");
        type(a, R.id.et_phone_num, "13911112222");
        type(a, R.id.et_address_detail, "鹿回头路6号");
        pickLocation(a, 6, 2);
        // Picking positions 0 and 0 after a valid pick leaves no province chosen. The province
        // check then fails even though the other three fields are filled, and the screen stays
        // open.
        pickLocation(a, 0, 0);
        click(a, R.id.tv_confirm);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void addRejectedByTheServerKeepsTheScreen() {
        ShopOrderFixtures.newUser(0, 0);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(a, R.id.et_real_name, "周芷若");
        // Every other field is valid; only the five-digit phone is refused, and the activity stays
        // open after the toast.
        type(a, R.id.et_phone_num, "12345");
        pickLocation(a, 1, 1);
        type(a, R.id.et_address_detail, "长安街1号");
        click(a, R.id.tv_confirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    /**
     * Builds the bean the edit screen expects under the "user" extra from the stored row with this
     * aid. It copies only id, name, tel and address.
     */
    private static EditAddressActivity edit(String aid) {
        JsonObject rec = TestSupport.store().find("addresses", "aid", aid);
        ReceivePeopleAddressEntity.DataBean.AddressBean bean = new ReceivePeopleAddressEntity.DataBean.AddressBean();
        bean.setId(aid);
        bean.setName(rec.get("name").getAsString());
        bean.setTel(rec.get("tel").getAsString());
        bean.setAddress(rec.get("address").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("user", bean);
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    @Test
    public void editSendsTheNewPhone() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String aid = ShopOrderFixtures.address(user, "张无忌", "云南 丽江 束河古镇2号", true);
        EditAddressActivity a = edit(aid);
        // The stored address is split on its spaces: the first part goes to tv_province and the
        // last to the detail field. The middle city part survives the edit, as the stored 云南 丽江
        // 白沙古镇8号 shows.
        assertEquals("云南", text(a, R.id.tv_province));
        assertEquals("束河古镇2号", text(a, R.id.et_address_detail));
        type(a, R.id.et_phone_num, "13700001111");
        type(a, R.id.et_address_detail, "白沙古镇8号");
        click(a, R.id.tv_confirm);

        // The edit screen both returns RESULT_OK with the updated bean under "user" and writes the
        // change to the store; both are checked below.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ReceivePeopleAddressEntity.DataBean.AddressBean back = (ReceivePeopleAddressEntity.DataBean.AddressBean)
                shadowOf(a).getResultIntent().getSerializableExtra("user");
        assertEquals("13700001111", back.getTel());
        JsonObject rec = TestSupport.store().find("addresses", "aid", aid);
        assertEquals("13700001111", rec.get("tel").getAsString());
        assertEquals("云南 丽江 白沙古镇8号", rec.get("address").getAsString());
    }

    @Test
    public void deleteRemovesTheAddressAndMovesTheDefault() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String gone = ShopOrderFixtures.address(user, "张无忌", "云南 丽江 束河古镇2号", true);
        String kept = ShopOrderFixtures.address(user, "张无忌", "云南 昆明 翠湖北路5号", false);
        EditAddressActivity a = edit(gone);
        // On this screen BtnCommit is the delete action, as its label shows.
        assertEquals("删除", text(a, R.id.BtnCommit));
        click(a, R.id.BtnCommit);

        // Deleting the default address sets is_default to 1 on the user's other address, here the
        // only one left.
        assertEquals(SelectReceiveAddressActivity.DELETE_RESULT_CODE, shadowOf(a).getResultCode());
        assertNull(TestSupport.store().find("addresses", "aid", gone));
        assertEquals("1", TestSupport.store().find("addresses", "aid", kept).get("is_default").getAsString());
    }

    @Test
    public void selectListsTheAddressesAndReturnsThePickedOne() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String first = ShopOrderFixtures.address(user, "黄蓉", "浙江 杭州 西湖路1号", true);
        String second = ShopOrderFixtures.address(user, "郭靖", "浙江 宁波 天一街7号", false);
        // A typed null list is passed as "datas", so the screen has no preloaded addresses. The
        // two rows below come from the store after settle.
        ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> none = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectReceiveAddressActivity.class)
                .putExtra("datas", none);
        SelectReceiveAddressActivity a = Robolectric.buildActivity(SelectReceiveAddressActivity.class, intent).setup().get();
        TestSupport.settle();

        ListView list = (ListView) a.findViewById(R.id.lv_select);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(first, ((ReceivePeopleAddressEntity.DataBean.AddressBean) list.getAdapter().getItem(0)).getId());
        // populateItems makes the ListView build its child rows; without it getChildAt has nothing
        // to return.
        shadowOf(list).populateItems();
        View row = list.getChildAt(1);
        assertEquals("郭靖", ((TextView) row.findViewById(R.id.tv_person_name)).getText().toString());
        // Clicking rl_select in row 1 marks that row. tv_select then returns a list holding only
        // the marked bean under "users".
        row.findViewById(R.id.rl_select).performClick();
        click(a, R.id.tv_select);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> users = (ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean>)
                shadowOf(a).getResultIntent().getSerializableExtra("users");
        assertEquals(1, users.size());
        assertEquals(second, users.get(0).getId());
    }

    @Test
    public void selectOpensARowForEditingAndShowsTheChange() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String aid = ShopOrderFixtures.address(user, "黄蓉", "浙江 杭州 西湖路1号", true);
        SelectReceiveAddressActivity a = Robolectric.buildActivity(SelectReceiveAddressActivity.class).setup().get();
        TestSupport.settle();
        ListView list = (ListView) a.findViewById(R.id.lv_select);
        shadowOf(list).populateItems();
        // An item click starts EditAddressActivity for a result, passing the row's bean under
        // "user".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        ReceivePeopleAddressEntity.DataBean.AddressBean bean =
                (ReceivePeopleAddressEntity.DataBean.AddressBean) edit.getSerializableExtra("user");
        assertEquals(aid, bean.getId());

        // The store is left unchanged and only the returned bean carries the new phone. A row
        // showing 13600006666 therefore proves the list took the result's bean rather than
        // reloading.
        bean.setTel("13600006666");
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("user", bean));
        shadowOf(list).populateItems();
        assertEquals("13600006666", ((TextView) list.getChildAt(0).findViewById(R.id.tv_person_cellphone_number)).getText().toString());
    }

    @Test
    public void selectOpensAddAndReloadsAfterIt() {
        String user = ShopOrderFixtures.newUser(0, 0);
        ShopOrderFixtures.address(user, "黄蓉", "浙江 杭州 西湖路1号", true);
        SelectReceiveAddressActivity a = Robolectric.buildActivity(SelectReceiveAddressActivity.class).setup().get();
        TestSupport.settle();
        click(a, R.id.tv_add_occupier);
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        // The second address is written straight to the store while the add screen is only
        // recorded as started. The count of 2 after the ADD_RESULT_CODE result can therefore come
        // only from a reload.
        ShopOrderFixtures.address(user, "郭靖", "浙江 宁波 天一街7号", false);
        shadowOf(a).receiveResult(add, SelectReceiveAddressActivity.ADD_RESULT_CODE, null);
        TestSupport.settle();
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_select)).getAdapter().getCount());
    }
}

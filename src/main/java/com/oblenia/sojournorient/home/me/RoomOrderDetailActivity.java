/*
 * Shows one room order fetched by id and lets the user pay for it, cancel it, or change the list
 * of occupants while it is still unpaid. onCreate binds the widgets, wires the click handlers and
 * starts an asynchronous detail request; its response fills the screen through setDataForView and
 * stores the order in orderDetailEntity, which the pay and cancel actions require. Occupants are
 * kept in two forms, as UserInfoBean items for the on-screen adapter and as
 * MyPeopleListEntity.DataBean items for the picker, with peopleIds holding their comma-joined ids
 * for payment. When the picker returns data, onActivityResult replaces the shown list and
 * peopleIds.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.OrderDetailActivity;
import com.oblenia.sojournorient.home.book.SelectCustomerActivity;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.book.entity.SetOrderEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.adapter.MyPeopleListAdapter;
import com.oblenia.sojournorient.home.me.adapter.OrderDetailRoomListAdapter;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click listener for the pay, cancel, pay-method and occupant rows; only the
 * back button has a separate listener.
 */
public class RoomOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.ll_divide_top)
    LinearLayout llDivideTop;
    @Bind(R.id.special_name)
    TextView specialName;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.rl_room_des)
    RelativeLayout rlRoomDes;
    @Bind(R.id.ll_room_detail)
    LinearLayout llRoomDetail;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.lv_customer)
    XListView lvCustomer;
    @Bind(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @Bind(R.id.ll_divide_two)
    LinearLayout llDivideTwo;
    @Bind(R.id.order_method)
    TextView orderMethod;
    @Bind(R.id.order_sum)
    TextView orderSum;
    @Bind(R.id.tv_order_sum)
    TextView tvOrderSum;
    @Bind(R.id.order_icon)
    TextView orderIcon;
    @Bind(R.id.rl_order_method)
    RelativeLayout rlOrderMethod;
    @Bind(R.id.line_three)
    View lineThree;
    @Bind(R.id.large_icon)
    TextView largeIcon;
    @Bind(R.id.cb_order_method)
    CheckBox cbOrderMethod;
    @Bind(R.id.rl_lvjubi_pay)
    RelativeLayout rlLvjubiPay;
    @Bind(R.id.line_last)
    View lineLast;
    @Bind(R.id.tv_order_now)
    TextView tvOrderNow;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.lv_room_order)
    XListView lvRoomOrder;
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.rl_add_person)
    RelativeLayout rlAddPerson;

    /**
     * Null until the detail request succeeds; pay and cancel both check it, so taps before then do
     * nothing.
     */
    SetOrderEntity orderDetailEntity;

    /**
     * Created only in setDataForView, so onActivityResult ignores picker results that arrive
     * before the order has loaded.
     */
    MyPeopleListAdapter myPeopleListAdapter;

    /**
     * Occupants built from the latest picker result, deduplicated by id.
     */
    List<SetOrderEntity.DataBean.UserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Occupants as sent by the server; starts empty and stays so when the response has no
     * user_info.
     */
    List<SetOrderEntity.DataBean.UserInfoBean> netuserInfoBeans = new ArrayList<>();
    String orderId;
    /**
     * Pay type passed on to the payment screen: "1" while the pay-method box is checked, empty
     * when unchecked; the default matches setDataForView checking the box.
     */
    String mPayType="1";
    /**
     * Request code used to recognise the occupant picker's result.
     */
    private static int REQUEST_CODE = 999;
    /**
     * Comma-joined occupant ids, for example "5,8,12", handed to the payment screen.
     */
    StringBuffer peopleIds = new StringBuffer();
    /**
     * Values of getOrder_sta for pending payment, paid and cancelled, in that order.
     */
    private static String TODO_PAY = "1";
    private static String DONE_PAY = "2";
    private static String DONE_CANCLE = "3";
    /**
     * Occupants in the picker's format, passed to SelectCustomerActivity so it can show the
     * current selection.
     */
    ArrayList<MyPeopleListEntity.DataBean> beans = new ArrayList<>();
    @Bind(R.id.tv_add_occupier)
    TextView tvAddOccupier;

    /**
     * Entry point for this screen; the id goes under the "orderId" extra that onCreate reads back.
     */
    public static void jumpToRoomOrderDetailActivity(Context context, String orderId) {
        Intent intent = new Intent(context, RoomOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_order_detail);
        // Binding must come before any widget access below, since the fields are null until then.
        ButterKnife.bind(this);
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        tvOrderNow.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        rlLvjubiPay.setOnClickListener(this);
        tvAddOccupier.setOnClickListener(this);
        rlRoomManager.setOnClickListener(this);
        // The request is asynchronous, so the widgets show their layout defaults until the
        // response arrives.
        getOrderDetailData(orderId);
    }

    /**
     * Sends order_id and the id from UserInfo.getUserId() as GET query parameters. Failures are
     * ignored, and a response without data leaves the screen unfilled with orderDetailEntity still
     * null.
     */
    private void getOrderDetailData(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_id", UserInfo.getUserId());
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.ORDER_DETAIL, map), new OkHttpClientManager.ResultCallback<SetOrderEntity>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(SetOrderEntity response) {
                if (response != null && response.getData() != null) {
                    setDataForView(response);
                }
            }
        });
    }

    /**
     * Fills the screen from a response already checked to be non-null with non-null data.
     */
    private void setDataForView(SetOrderEntity response) {
        orderDetailEntity = response;
        Title.setText("订单详情");
        // Checking the box here keeps it in step with the default mPayType of "1".
        cbOrderMethod.setChecked(true);
        specialName.setText(response.getData().getCell_name());
        tvOrderSum.setText(response.getData().getOrder_total_price());
        // The room list keeps its layout state when the order has no rooms.
        if (response.getData().getRooms() != null && response.getData().getRooms().size() > 0) {
            OrderDetailRoomListAdapter orderDetailRoomListAdapter = new OrderDetailRoomListAdapter(this, response.getData().getRooms());
            lvRoomOrder.setAdapter(orderDetailRoomListAdapter);
        }

        tvOrderDate.setText(response.getData().getOrder_date());
        tvOrderState.setText(response.getData().getOrder_state());
        // Status picks both the visible actions and the status colour: pending shows the payment,
        // occupant and cancel controls, while paid and cancelled hide them. Any other value leaves
        // visibility and colour as the layout sets them.
        if (response.getData().getOrder_sta().equals(TODO_PAY)) {
            showSomeView();
            tvOrderState.setTextColor(getResources().getColor(R.color.text_color_ff7373));
        } else if (response.getData().getOrder_sta().equals(DONE_PAY)) {
            hideSomeView();
            tvOrderState.setTextColor(getResources().getColor(R.color.text_color_70c858));
        } else if (response.getData().getOrder_sta().equals(DONE_CANCLE)) {
            hideSomeView();
            tvOrderState.setTextColor(getResources().getColor(R.color.text_color_888f98));
        }

        if (response.getData().getUser_info() !=null && response.getData().getUser_info().size() > 0) {
            netuserInfoBeans = response.getData().getUser_info();
            // Every entry but the last gets a trailing comma, and the last is appended after the
            // loop without one: ids 5, 8 and 12 give "5,8,12". Each entry is also copied into a
            // picker bean so the picker opens with these occupants selected.
            for (int i=0; i< netuserInfoBeans.size()-1; i++){
                peopleIds.append(netuserInfoBeans.get(i).getId());
                peopleIds.append(",");
                MyPeopleListEntity.DataBean bean = new MyPeopleListEntity.DataBean();
                bean.setId(netuserInfoBeans.get(i).getId());
                bean.setIdentity(netuserInfoBeans.get(i).getIdentity());
                bean.setPeople_name(netuserInfoBeans.get(i).getPeople_name());
                bean.setMobile(netuserInfoBeans.get(i).getMobile());
                bean.setUser_id(netuserInfoBeans.get(i).getUser_id());
                bean.setCreated_at(netuserInfoBeans.get(i).getCreated_at());
                bean.setIs_default(netuserInfoBeans.get(i).getIs_default());
                bean.setStatus(netuserInfoBeans.get(i).getStatus());
                bean.setUpdated_at(netuserInfoBeans.get(i).getUpdated_at());
                beans.add(bean);
            }
            // The size check above guarantees at least one entry here, so the last index is never
            // -1.
            peopleIds.append(netuserInfoBeans.get(netuserInfoBeans.size() -1).getId());
            MyPeopleListEntity.DataBean bean = new MyPeopleListEntity.DataBean();
            bean.setId(netuserInfoBeans.get(netuserInfoBeans.size() - 1).getId());
            bean.setIdentity(netuserInfoBeans.get(netuserInfoBeans.size() - 1).getIdentity());
            bean.setPeople_name(netuserInfoBeans.get(netuserInfoBeans.size()-1).getPeople_name());
            bean.setMobile(netuserInfoBeans.get(netuserInfoBeans.size()-1).getMobile());
            bean.setUser_id(netuserInfoBeans.get(netuserInfoBeans.size()-1).getUser_id());
            bean.setCreated_at(netuserInfoBeans.get(netuserInfoBeans.size()-1).getCreated_at());
            bean.setIs_default(netuserInfoBeans.get(netuserInfoBeans.size()-1).getIs_default());
            bean.setStatus(netuserInfoBeans.get(netuserInfoBeans.size()-1).getStatus());
            bean.setUpdated_at(netuserInfoBeans.get(netuserInfoBeans.size()-1).getUpdated_at());
            beans.add(bean);
        }
        // Built even with no occupants, so onActivityResult can later fill it.
        myPeopleListAdapter = new MyPeopleListAdapter(this, netuserInfoBeans);
        lvCustomer.setAdapter(myPeopleListAdapter);
    }

    /**
     * hideSomeView and showSomeView toggle the same seven views and should be changed together.
     */
    private void hideSomeView() {
        rlOrderMethod.setVisibility(View.GONE);
        lineThree.setVisibility(View.GONE);
        rlLvjubiPay.setVisibility(View.GONE);
        lineLast.setVisibility(View.GONE);
        tvOrderNow.setVisibility(View.GONE);
        tvCancle.setVisibility(View.GONE);
        rlAddPerson.setVisibility(View.GONE);
    }

    private void showSomeView() {
        rlOrderMethod.setVisibility(View.VISIBLE);
        lineThree.setVisibility(View.VISIBLE);
        rlLvjubiPay.setVisibility(View.VISIBLE);
        lineLast.setVisibility(View.VISIBLE);
        tvOrderNow.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.VISIBLE);
        rlAddPerson.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the row toggles the box and the pay type together, so mPayType is empty
            // exactly when the box is unchecked.
            case R.id.rl_lvjubi_pay:
                if (cbOrderMethod.isChecked()) {
                    mPayType="";
                    cbOrderMethod.setChecked(false);
                } else {
                    mPayType="1";
                    cbOrderMethod.setChecked(true);
                }
                break;
            case R.id.tv_order_now:
                // Payment needs a checked pay method and the loaded order. peopleIds holds either
                // the server's ids or the latest pick.
                if (!cbOrderMethod.isChecked()) {
                    ToastUtil.shortShow("请选择支付方式");
                } else if (orderDetailEntity != null) {
                    OrderDetailActivity.jumpToOrderDetailActivity(this,orderDetailEntity.getData().getOrder_id(),orderDetailEntity.getData().getOrder_total_price(),mPayType,peopleIds.toString(),orderDetailEntity.getData().getPay_note());
                    finish();
                }
                break;
            case R.id.tv_cancle:
                cancleOrderWork();
                break;
            // Both entries open the picker with the current beans as the starting selection; the
            // result comes back to onActivityResult under REQUEST_CODE.
            case R.id.rl_room_manager:
            case R.id.tv_add_occupier:
                SelectCustomerActivity.jumpToSelectCustomerActivity(this, beans, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request is handled, and only once the order has loaded; resultCode is
        // not looked at. Null data keeps the current peopleIds and selection.
        if (requestCode == REQUEST_CODE && myPeopleListAdapter != null) {
            if (data != null) {
                // peopleIds is reset before the size check, so an empty selection leaves it empty
                // and payment then receives no ids.
                peopleIds = new StringBuffer();
                userInfoBeans.clear();
                // beans now holds the returned list, duplicates included, so the next picker
                // launch starts from it.
                beans = (ArrayList<MyPeopleListEntity.DataBean>) data.getSerializableExtra("users");
                if (beans != null && beans.size() != 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        SetOrderEntity.DataBean.UserInfoBean userInfoBean = new SetOrderEntity.DataBean.UserInfoBean();
                        userInfoBean.setId(beans.get(i).getId());
                        userInfoBean.setIdentity(beans.get(i).getIdentity());
                        userInfoBean.setUser_id(beans.get(i).getUser_id());
                        userInfoBean.setPeople_name(beans.get(i).getPeople_name());
                        userInfoBean.setMobile(beans.get(i).getMobile());
                        // Duplicates by id are dropped, keeping the first: picks with ids 3, 7, 3
                        // become 3 and 7, giving peopleIds "3,7".
                        if (!isHaveSame(userInfoBeans, userInfoBean)) {
                            userInfoBeans.add(userInfoBean);
                        }
                    }
                    // Same join as in setDataForView; userInfoBeans has at least one entry here
                    // because beans was non-empty.
                    for (int j = 0; j < userInfoBeans.size() - 1; j++) {
                        peopleIds.append(userInfoBeans.get(j).getId());
                        peopleIds.append(",");
                    }
                    peopleIds.append(userInfoBeans.get(userInfoBeans.size() - 1).getId());
                    myPeopleListAdapter.setData(userInfoBeans);

                } else {
                    userInfoBeans.clear();
                    myPeopleListAdapter.setData(userInfoBeans);
                }

            }
        }
    }

    /**
     * Linear scan comparing ids with equals, stopping at the first match; it returns false for an
     * empty list.
     */
    private boolean isHaveSame(List<SetOrderEntity.DataBean.UserInfoBean> userInfoBeans, SetOrderEntity.DataBean.UserInfoBean userInfoBean) {
        boolean flag = false;
        for (int i = 0; i < userInfoBeans.size(); i++) {
            if (userInfoBean.getId().equals(userInfoBeans.get(i).getId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Does nothing until the order has loaded with a non-empty id; sends the user id and order id
     * as GET query parameters.
     */
    private void cancleOrderWork() {
        if (orderDetailEntity != null && orderDetailEntity.getData() != null && !TextUtil.isEmpty(orderDetailEntity.getData().getOrder_id())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", UserInfo.getUserId());
            map.put("order_id", orderDetailEntity.getData().getOrder_id());
            OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.CANCLE_ORDER, map), new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(AddPeopleEntity response) {
                    // Only code 0 counts as success: it posts ListChangedEvent so a listening
                    // order list can refresh, then closes this screen. Other codes and request
                    // errors leave the screen as it is with no message.
                    if (response.code == 0) {
                        ToastUtil.shortShow("订单已取消");
                        EventBusUtils.post(new OrderRoomListActivity.ListChangedEvent());
                        finish();

                    }
                }
            });
        }
    }
}

/*
 * Shows an order for confirmation, lets the user pick occupiers and a payment method, then hands
 * the order on for payment. onCreate reads the order id from the launching intent, wires the
 * listeners and starts an asynchronous fetch whose response fills the price, name and room views.
 * Occupiers come from a picker screen launched for a result. onActivityResult merges the returned
 * people into userInfoBeans without repeated ids and rebuilds peopleIds from them. The pay button
 * checks the payment checkbox, the occupier ids and the loaded order, in that order, and only when
 * all pass does it open the order detail screen and close this one.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.adapter.SetOrderRoomListAdapter;
import com.oblenia.sojournorient.home.book.entity.SetOrderEntity;
import com.oblenia.sojournorient.home.me.adapter.MyPeopleListAdapter;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.special_name)
    TextView specialName;
    @Bind(R.id.tv_special_name)
    TextView tvSpecialName;
    @Bind(R.id.tv_room_detail)
    TextView tvRoomDetail;
    @Bind(R.id.rl_room_des)
    RelativeLayout rlRoomDes;
    @Bind(R.id.ll_room_person)
    LinearLayout llRoomPerson;
    @Bind(R.id.lv_room)
    XListView lvRoom;
    @Bind(R.id.lv_had_customer)
    XListView lvHadCustomer;
    @Bind(R.id.tv_add_occupier)
    TextView tvAddOccupier;
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.rl_add_person)
    RelativeLayout rlAddPerson;
    @Bind(R.id.order_method)
    TextView orderMethod;
    @Bind(R.id.order_icon)
    TextView orderIcon;
    @Bind(R.id.large_icon)
    TextView largeIcon;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.cb_order_method)
    CheckBox cbOrderMethod;
    @Bind(R.id.rl_order_method)
    RelativeLayout rlOrderMethod;
    @Bind(R.id.tv_lvjubi_num)
    TextView tvLvjubiNum;
    @Bind(R.id.order_sum)
    TextView orderSum;
    @Bind(R.id.tv_order_sum)
    TextView tvOrderSum;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.rl_lvjubi_pay)
    RelativeLayout rlLvjubiPay;
    @Bind(R.id.line_two)
    View lineTwo;

    /**
     * Shared by the picker launch in onClick and the check in onActivityResult. Results carrying
     * any other code are ignored.
     */
    private static int REQUEST_CODE = 999;
    private int mCurrentPos;
    /**
     * Set only by a response with data. While it is null, the pay button does nothing after its
     * other checks pass.
     */
    SetOrderEntity setOrderEntity;
    String orderId;
    MyPeopleListAdapter myPeopleListAdapter;
    /**
     * Occupiers shown in the people list. The same list object is given to the adapter in
     * setDataForView and to its setData after each picker result.
     */
    List<SetOrderEntity.DataBean.UserInfoBean> userInfoBeans = new ArrayList<>();
    ArrayList<String> peopleIdList = new ArrayList<>();
    /**
     * Passed on to the order detail screen. It is "1" while the checkbox is checked and empty
     * otherwise.
     */
    String mPayType = "";
    /**
     * Comma-separated ids of the chosen occupiers, rebuilt on every picker result with data; empty
     * means nobody is chosen, which blocks payment.
     */
    StringBuffer peopleIds = new StringBuffer();
    /**
     * Raw list from the last picker result with data, null until one arrives. It is handed to the
     * picker each time the picker is opened.
     */
    ArrayList<MyPeopleListEntity.DataBean> beans;

    /**
     * The order id travels under the key "orderId", the same key onCreate uses to read it back.
     */
    public static void jumpToOrderConfirmActivity(Context context,String orderId) {
        Intent i = new Intent(context, OrderConfirmActivity.class);
        i.putExtra("orderId",orderId);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        Title.setText("确认订单");

        tvAddOccupier.setOnClickListener(this);
        rlRoomManager.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        tvRoomDetail.setOnClickListener(this);
        rlLvjubiPay.setOnClickListener(this);

        // This also fires when onClick calls setChecked after a row tap, so mPayType follows the
        // checkbox whichever way it changes.
        cbOrderMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "1";
                } else {
                    mPayType = "";
                }
            }
        });

        // The fetch starts after the listeners are set, so taps work before data arrives. Pay
        // stays blocked by the null setOrderEntity until then.
        getOrderConfirmData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only a non-null response with non-null data fills the views; on error a failure toast is
     * shown and setOrderEntity stays null.
     */
    private void getOrderConfirmData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order_id", orderId);

        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SET_ORDER, map),
                new OkHttpClientManager.ResultCallback<SetOrderEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("加载失败，请重试");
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
     * Acts only when pos lies between the first and last visible positions of lv. For any other
     * pos nothing changes.
     */
    public void updataView(int pos, ListView lv, SetOrderEntity.DataBean.UserInfoBean userInfoBean) {
        int visibleFirstPosi = lv.getFirstVisiblePosition();
        int visibleLastPosi = lv.getLastVisiblePosition();
        if (pos >= visibleFirstPosi && pos <= visibleLastPosi) {
            //view为要更新的item的view
            View view = lv.getChildAt(pos - visibleFirstPosi);
            //更新操作
            MyPeopleListAdapter.ViewHolder viewHolder = (MyPeopleListAdapter.ViewHolder) view
                    .getTag();
            userInfoBeans.get(pos - visibleFirstPosi).setPeople_name(userInfoBean.getPeople_name());
            userInfoBeans.get(pos - visibleFirstPosi).setIdentity(userInfoBean.getIdentity());
            userInfoBeans.get(pos - visibleFirstPosi).setMobile(userInfoBean.getMobile());
            myPeopleListAdapter.notifyDataSetChanged();
        }
    }

    private void setDataForView(SetOrderEntity response) {
        setOrderEntity = response;
        // The texts are set before the rooms check, so they show even when the order has no rooms.
        tvLvjubiNum.setText(response.getData().getLvju_price());
        tvSpecialName.setText(response.getData().getCell_name());
        tvOrderSum.setText(response.getData().getOrder_total_price());

        // The room list gets an adapter only when rooms is non-empty.
        if (response.getData() != null && response.getData().getRooms().size() > 0) {
            SetOrderRoomListAdapter setOrderRoomListAdapter = new SetOrderRoomListAdapter(this, response.getData().getRooms());
            lvRoom.setAdapter(setOrderRoomListAdapter);
        }

        // The adapter receives the same userInfoBeans list, so occupiers picked before the
        // response arrived appear once it is built. Earlier picker results skip setData because
        // the adapter is still null.
        myPeopleListAdapter = new MyPeopleListAdapter(this, userInfoBeans);
        lvHadCustomer.setAdapter(myPeopleListAdapter);

    }

    /**
     * A result with data for this request code replaces the previous selection and id string; one
     * without data keeps them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // The id string and the list are reset before the result is read, so a result with
                // an empty or missing users list leaves no occupiers and no ids, which blocks pay.
                peopleIds = new StringBuffer();
                userInfoBeans.clear();

                beans = (ArrayList<MyPeopleListEntity.DataBean>) data.getSerializableExtra("users");

                if (beans != null && !(beans.size() == 0)) {

                    for (int i = 0; i < beans.size(); i++) {
                        SetOrderEntity.DataBean.UserInfoBean userInfoBean = new SetOrderEntity.DataBean.UserInfoBean();
                        userInfoBean.setId(beans.get(i).getId());
                        userInfoBean.setIdentity(beans.get(i).getIdentity());
                        userInfoBean.setUser_id(beans.get(i).getUser_id());
                        userInfoBean.setPeople_name(beans.get(i).getPeople_name());
                        userInfoBean.setMobile(beans.get(i).getMobile());

                        // An id repeated within one result is kept once, at its first position.
                        // For example, ids 3, 5, 3 give the list 3, 5.
                        if (!isHaveSame(userInfoBeans, userInfoBean)) {

                            userInfoBeans.add(userInfoBean);
                        }
                    }

                    // The list is non-empty here, because the first bean is always added to the
                    // just-cleared list. Every id but the last is followed by a comma, so 3, 5
                    // becomes "3,5" and a single 7 becomes "7".
                    for (int i = 0; i < userInfoBeans.size() - 1; i++) {
                        peopleIds.append(userInfoBeans.get(i).getId());
                        peopleIds.append(",");
                    }
                    peopleIds.append(userInfoBeans.get(userInfoBeans.size() - 1).getId());
                    if (myPeopleListAdapter != null) {
                        myPeopleListAdapter.setData(userInfoBeans);
                    }
                } else {
                    userInfoBeans.clear();
                    if (myPeopleListAdapter != null) {
                        myPeopleListAdapter.setData(userInfoBeans);
                    }
                }
            }
        }
    }

    /**
     * Matches on getId with equals, so two people count as the same by id alone. Every element is
     * checked, and the result is false for an empty list.
     */
    private boolean isHaveSame(List<SetOrderEntity.DataBean.UserInfoBean> userInfoBeans, SetOrderEntity.DataBean.UserInfoBean userInfoBean) {
        boolean b = false;
        for (int i = 0; i < userInfoBeans.size(); i++) {
            if (userInfoBean.getId().equals(userInfoBeans.get(i).getId())) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_room_manager:
            case R.id.tv_add_occupier:
                // Both the row and the add link open the same picker with beans from the last
                // result, which is null on the first open.
                SelectCustomerActivity.jumpToSelectCustomerActivity(OrderConfirmActivity.this,beans,REQUEST_CODE);
                break;
            case R.id.rl_lvjubi_pay:
                if (!cbOrderMethod.isChecked()) {
                    mPayType = "1";
                    cbOrderMethod.setChecked(true);
                } else {
                    mPayType = "";
                    cbOrderMethod.setChecked(false);
                }
                break;
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.tv_pay:
                // Because of this check order, with neither a payment method nor occupiers chosen
                // only the payment toast appears.
                if (!cbOrderMethod.isChecked()) {
                    ToastUtil.shortShow("请选择支付方式");
                } else if (peopleIds.toString().equals("") || peopleIds.length() == 0) {
                    ToastUtil.shortShow("请添加入住人");
                } else if (setOrderEntity != null) {
                    // Passes the fetched order id rather than the intent's, together with the
                    // total price, pay type, comma-separated ids and pay note, then closes this
                    // screen.
                    OrderDetailActivity.jumpToOrderDetailActivity(OrderConfirmActivity.this, setOrderEntity.getData().getOrder_id(), setOrderEntity.getData().getOrder_total_price(),
                            mPayType, peopleIds.toString(), setOrderEntity.getData().getPay_note());
                    finish();
                }
                break;
        }
    }
}

/*
 * Shows the confirm-order screen for either a set of cart items or one existing order, then passes
 * the user's choices on to the payment screen. onCreate reads whichever extra was supplied and
 * fetches the order summary. setDataForView fills the views from that response and stores it in
 * setOrderEntity. Checkbox listeners keep the payment-type and receive-time choices mutually
 * exclusive and write them into mPayType, receiveTimeType, use_lvju and diCash. The address
 * picker's result, handled in onActivityResult, rebuilds peopleIds. The confirm click checks these
 * fields and packs them into a PayEntity.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.adapter.ReceivePeopleListAdapter;
import com.oblenia.sojournorient.home.deal.adapter.SetOrderCartItemAdapter;
import com.oblenia.sojournorient.home.deal.entity.DealSetOrderEntity;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealOrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the address picker. onActivityResult only acts on results carrying this
     * code.
     */
    private static int REQUEST_CODE = 999;

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.lv_product)
    XListView lvProduct;
    @Bind(R.id.divide_one)
    View divideOne;
    @Bind(R.id.lv_had_customer)
    XListView lvHadCustomer;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.tv_add_occupier)
    TextView tvAddOccupier;
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.rl_add_receive_address)
    RelativeLayout rlAddReceiveAddress;
    @Bind(R.id.divide_two)
    View divideTwo;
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
    @Bind(R.id.weixin_icon)
    TextView weixinIcon;
    @Bind(R.id.cb_order_method_weixin)
    CheckBox cbOrderMethodWeixin;
    @Bind(R.id.rl_weixin_pay)
    RelativeLayout rlWeixinPay;
    @Bind(R.id.ali_icon)
    TextView aliIcon;
    @Bind(R.id.cb_order_method_ali)
    CheckBox cbOrderMethodAli;
    @Bind(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @Bind(R.id.integral_icon)
    TextView integralIcon;
    @Bind(R.id.integral_pay)
    TextView integralPay;
    @Bind(R.id.tv_integral_des)
    TextView tvIntegralDes;
    @Bind(R.id.tv_integral_count)
    TextView tvIntegralCount;
    @Bind(R.id.cb_order_method_integral)
    CheckBox cbOrderMethodIntegral;
    @Bind(R.id.rl_integral_pay)
    RelativeLayout rlIntegralPay;
    @Bind(R.id.large_icon)
    TextView largeIcon;
    @Bind(R.id.tv_lvjubi_count)
    TextView tvLvjubiCount;
    @Bind(R.id.cb_order_method)
    CheckBox cbOrderMethod;
    @Bind(R.id.rl_lvjubi_pay)
    RelativeLayout rlLvjubiPay;
    @Bind(R.id.divide_three)
    View divideThree;
    @Bind(R.id.rl_receive_time)
    RelativeLayout rlReceiveTime;
    @Bind(R.id.cb_receive_limitless)
    CheckBox cbReceiveLimitless;
    @Bind(R.id.rl_receive_limitless)
    RelativeLayout rlReceiveLimitless;
    @Bind(R.id.cb_receive_workday)
    CheckBox cbReceiveWorkday;
    @Bind(R.id.rl_receive_workday)
    RelativeLayout rlReceiveWorkday;
    @Bind(R.id.cb_receive_holiday)
    CheckBox cbReceiveHoliday;
    @Bind(R.id.rl_receive_holiday)
    RelativeLayout rlReceiveHoliday;
    @Bind(R.id.divide_four)
    View divideFour;
    @Bind(R.id.doing_pay)
    TextView doingPay;
    @Bind(R.id.tv_doing_pay_num)
    TextView tvDoingPayNum;
    @Bind(R.id.tv_pay_des)
    TextView tvPayDes;
    @Bind(R.id.tv_clearing)
    TextView tvClearing;

    /**
     * Starts the screen for cart items. cartIds is passed to the server unchanged as cart_ids. A
     * non-empty value makes onCreate choose the cart request.
     */
    public static void jumpToDealConfirmActivity(Context context, String cartIds) {
        Intent intent = new Intent(context, DealOrderConfirmActivity.class);
        intent.putExtra("cartIds", cartIds);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for an existing order. Only orderId is set, so cartIds reads back null and
     * onCreate takes the order-id branch.
     */
    public static void jumpToDealConfirmActivityForMe(Context context, String orderId) {
        Intent intent = new Intent(context, DealOrderConfirmActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Must stay declared above receiveTimeType, because instance initializers run in textual order
     * and receiveTimeType is initialised from receiptTimes[0].
     */
    String[] receiptTimes = {"不限时间", "周一至周五", "周六日"};
    List<ReceivePeopleAddressEntity.DataBean.AddressBean> userInfoBeans = new ArrayList<>();
    ReceivePeopleListAdapter myPeopleListAdapter;
    private int mCurrentPos;
    ArrayList<String> peopleIdList = new ArrayList();
    String cartIds;

    String orderId;
    // 支付方式
    String mPayType = "2";
    // 收货时间类型, 取自 receiptTimes
    String receiveTimeType = receiptTimes[0];
    /**
     * Amount to pay. setDataForView sets it to total_price, and the integral checkbox lowers it by
     * order_lvju_price or restores it. It is sent as PayEntity.money.
     */
    double diCash;
    // 是否使用旅居币 1:使用 空:不使用
    String use_lvju = "";

    /**
     * Comma-separated ids of the chosen addresses. It is empty until the default address or a
     * picker result fills it, and the confirm click refuses to continue while it is empty.
     */
    StringBuffer peopleIds = new StringBuffer();

    /**
     * Last list returned by the address picker. It is null until the first pick and is handed back
     * to the picker when it is opened again.
     */
    ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> beans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_confirm);
        // Must follow setContentView, because the binder looks the views up in the layout that
        // call just inflated.
        ButterKnife.bind(this);

        cartIds = getIntent().getStringExtra("cartIds");
        orderId = getIntent().getStringExtra("orderId");

        Title.setText("确认订单");

        tvAddOccupier.setOnClickListener(this);
        rlRoomManager.setOnClickListener(this);
        tvClearing.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);

        // Registers the checkbox listeners before the network request starts, so the boxes are
        // interactive even before the order data arrives.
        initRbListener();

        if (!TextUtil.isEmpty(cartIds)) {
            getOrderConfirmData();
        } else {
            getOrderConfirmDataForMe();
        }
    }

    private void initRbListener() {
        // The defaults are checked before any listener is attached, so these calls fire no
        // callbacks. mPayType "2" and receiveTimeType receiptTimes[0] already match these
        // pre-checked boxes.
        cbOrderMethodWeixin.setChecked(true);
        cbReceiveLimitless.setChecked(true);

        // Checking one pay box unchecks the other two. Those setChecked(false) calls reach the
        // other listeners with isChecked false, which do nothing, so there is no feedback loop.
        // Unchecking a box directly leaves mPayType at its last value, and isCheckPayType is what
        // blocks the confirm click in that case.
        cbOrderMethodWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "2";// 微信
                    cbOrderMethodAli.setChecked(false);
                    cbOrderMethod.setChecked(false);
                }
            }
        });
        cbOrderMethodAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "3";// 阿里
                    cbOrderMethodWeixin.setChecked(false);
                    cbOrderMethod.setChecked(false);
                }
            }
        });
        // This box is separate from the three pay types. It only toggles use_lvju ("1" or "") and
        // recomputes diCash. It reads setOrderEntity (so it does nothing while no order has
        // loaded), and order_lvju_price has to parse as a decimal number.
        cbOrderMethodIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (setOrderEntity == null) {
                    return;
                }
                if (isChecked) {
                    tvPayDes.setVisibility(View.VISIBLE);
                    use_lvju = "1";
                    // Builds the BigDecimal from String.valueOf(total) rather than from the double
                    // itself, which avoids binary-fraction digits. Example: total_price 120.5 and
                    // order_lvju_price "20" give 120.5 - 20 = 100.5.
                    diCash = new BigDecimal(String.valueOf(setOrderEntity.getData().getTotal_price())).subtract(new BigDecimal(setOrderEntity.getData().getOrder_lvju_price())).doubleValue();
                } else {
                    tvPayDes.setVisibility(View.GONE);
                    diCash = setOrderEntity.getData().getTotal_price();
                    use_lvju = "";
                }
                tvPayDes.setText("旅居币抵扣" + setOrderEntity.getData().getOrder_lvju_price());
                tvDoingPayNum.setText(diCash + "");
            }
        });

        cbOrderMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "1";// 存管
                    cbOrderMethodWeixin.setChecked(false);
                    cbOrderMethodAli.setChecked(false);
                }
            }
        });
        // Same exclusive pattern as the pay boxes. Each box writes its entry of receiptTimes into
        // receiveTimeType.
        cbReceiveLimitless.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    receiveTimeType = receiptTimes[0];
                    cbReceiveWorkday.setChecked(false);
                    cbReceiveHoliday.setChecked(false);
                }
            }
        });
        cbReceiveWorkday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    receiveTimeType = receiptTimes[1];
                    cbReceiveLimitless.setChecked(false);
                    cbReceiveHoliday.setChecked(false);
                }
            }
        });
        cbReceiveHoliday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    receiveTimeType = receiptTimes[2];
                    cbReceiveLimitless.setChecked(false);
                    cbReceiveWorkday.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the summary for cart items. Any request error closes the screen. A response with null
     * data is ignored, which leaves the views empty.
     */
    private void getOrderConfirmData() {
        HashMap<String, String> map = new HashMap();
        map.put("cart_ids", cartIds);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEL_SET_ORDER, map), new OkHttpClientManager.ResultCallback<DealSetOrderEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                finish();
            }

            @Override
            public void onResponse(DealSetOrderEntity response) {
                if (response != null && response.getData() != null) {
                    setDataForView(response);
                }
            }
        });
    }

    /**
     * Same as getOrderConfirmData, but the query carries order_id and goes to the for-me endpoint.
     */
    private void getOrderConfirmDataForMe() {
        HashMap<String, String> map = new HashMap();
        map.put("order_id", orderId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEL_SET_ORDER_FOR_ME, map), new OkHttpClientManager.ResultCallback<DealSetOrderEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                finish();
            }

            @Override
            public void onResponse(DealSetOrderEntity response) {
                if (response != null && response.getData() != null) {
                    setDataForView(response);
                }
            }
        });
    }

    /**
     * Null until the first successful response. The integral listener and the confirm click both
     * read it.
     */
    DealSetOrderEntity setOrderEntity;

    /**
     * Runs once per successful response. It resets diCash to the full total, which discards any
     * earlier integral deduction.
     */
    private void setDataForView(DealSetOrderEntity response) {
        setOrderEntity = response;

        tvOrderSum.setText("¥" + response.getData().getTotal_price());
        diCash = setOrderEntity.getData().getTotal_price();

        // The integral box is shown only when lvju_price is neither empty nor the string "0". The
        // deposit box below uses the same test on deposit.
        if (!TextUtils.isEmpty(response.getData().getLvju_price()) && !response.getData().getLvju_price().equals("0")) {
            cbOrderMethodIntegral.setVisibility(View.VISIBLE);
            tvIntegralDes.setVisibility(View.VISIBLE);
        } else {
            cbOrderMethodIntegral.setVisibility(View.GONE);
            tvIntegralDes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getDeposit()) && !response.getData().getDeposit().equals("0")) {
            cbOrderMethod.setVisibility(View.VISIBLE);
        } else {
            cbOrderMethod.setVisibility(View.GONE);
        }

        // The product list is only given an adapter when shop_list has entries. getShop_list()
        // must be non-null here.
        if (response.getData() != null && response.getData().getShop_list().size() > 0) {
            SetOrderCartItemAdapter setOrderRoomListAdapter = new SetOrderCartItemAdapter(this, response.getData().getShop_list());
            lvProduct.setAdapter(setOrderRoomListAdapter);
        }

        // 默认地址
        if (response.getData().getAddress() != null) {
            // Seeds peopleIds and the address list with the server's default address. The aid is
            // converted to a String so it can be compared with ids returned by the picker.
            peopleIds.append(response.getData().getAddress().getAid() + "");
            ReceivePeopleAddressEntity.DataBean.AddressBean addressBean = new ReceivePeopleAddressEntity.DataBean.AddressBean();
            addressBean.setTel(response.getData().getAddress().getTel());
            addressBean.setName(response.getData().getAddress().getName());
            addressBean.setId(response.getData().getAddress().getAid() + "");
            addressBean.setAddress(response.getData().getAddress().getAddress());
            userInfoBeans.add(addressBean);
        }
        myPeopleListAdapter = new ReceivePeopleListAdapter(this, userInfoBeans);
        lvHadCustomer.setAdapter(myPeopleListAdapter);

        tvIntegralCount.setText(response.getData().getLvju_price());
        tvLvjubiCount.setText(response.getData().getDeposit());
        tvDoingPayNum.setText("¥" + response.getData().getTotal_price());
        // The label text is parsed as HTML, so markup in it is rendered as styling rather than
        // shown literally.
        tvIntegralDes.setText(Html.fromHtml(response.getData().getLabel_lvju_deposit()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 接收选择的收货地址
        // Leaving the picker without choosing (RESULT_CANCELED) keeps the shown addresses and ids.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A confirmed pick replaces the previous selection completely rather than adding to
            // it. If the picker returns no list or an empty list, the adapter is emptied and
            // peopleIds stays empty, so the confirm click then asks for an address.
            peopleIds = new StringBuffer();
            userInfoBeans.clear();
            if (null != data) {
                beans = (ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean>) data.getSerializableExtra("users");
                if (beans == null || beans.size() == 0) {
                    userInfoBeans.clear();
                    myPeopleListAdapter.setData(userInfoBeans);
                    return;
                }

                for (int i = 0; i < beans.size(); i++) {
                    ReceivePeopleAddressEntity.DataBean.AddressBean userInfoBean = new ReceivePeopleAddressEntity.DataBean.AddressBean();
                    userInfoBean.setId(beans.get(i).getId());
                    userInfoBean.setName(beans.get(i).getName());
                    userInfoBean.setTel(beans.get(i).getTel());
                    userInfoBean.setAddress(beans.get(i).getAddress());

                    // Removes duplicates by id while keeping the first occurrence. Example: picked
                    // ids 5, 7, 5 leave two entries, and peopleIds becomes "5,7".
                    if (!isHaveSame(userInfoBeans, userInfoBean)) {
                        userInfoBeans.add(userInfoBean);
                    }
                }
                for (int i = 0; i < userInfoBeans.size() - 1; i++) {
                    peopleIds.append(userInfoBeans.get(i).getId());
                    peopleIds.append(",");
                }
                peopleIds.append(userInfoBeans.get(userInfoBeans.size() - 1).getId());
                myPeopleListAdapter.setData(userInfoBeans);
            }
        }
    }

    /**
     * A linear scan comparing ids with equals. The candidate's id must be non-null, and an empty
     * list returns false.
     */
    private boolean isHaveSame(List<ReceivePeopleAddressEntity.DataBean.AddressBean> userInfoBeans, ReceivePeopleAddressEntity.DataBean.AddressBean userInfoBean) {
        boolean isHaveSame = false;
        for (int i = 0; i < userInfoBeans.size(); i++) {
            if (userInfoBean.getId().equals(userInfoBeans.get(i).getId())) {
                isHaveSame = true;
                break;
            }
        }
        return isHaveSame;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_room_manager:
            case R.id.tv_add_occupier:
                // Both the room-manager row and the add-occupier text open the address picker,
                // which receives the previous pick so it can start from it.
                SelectReceiveAddressActivity.jumpToSelectReceiveAddressActivity(this, beans, REQUEST_CODE);
                break;
            case R.id.tv_clearing:
                // 确认支付
                if (!isCheckPayType()) {
                    ToastUtil.shortShow("请选择支付方式");
                    return;
                }
                // The equals("") test and the length() check both detect the same empty buffer.
                if (peopleIds.toString().equals("") || peopleIds.length() == 0) {
                    ToastUtil.shortShow("请添加收货地址");
                    return;
                }
                if (TextUtil.isEmpty(receiveTimeType)) {
                    ToastUtil.shortShow("请选择收货方式");
                    return;
                }
                PayEntity payEntity = new PayEntity();
                // setOrderEntity is dereferenced here, so this step needs a loaded order. diCash +
                // "" uses double's toString form, for example 100.5 becomes "100.5".
                payEntity.orderId = setOrderEntity.getData().getOrder_id();
                payEntity.payType = mPayType;
                payEntity.peopleIds = peopleIds.toString();
                payEntity.receiveTime = receiveTimeType;
                payEntity.useScore = use_lvju;
                payEntity.money = diCash + "";
                DealPayActivity.jumpToPayActivity(this, payEntity);
                // Closes this screen after starting payment, so going back from the payment screen
                // skips the confirm step.
                finish();
                break;
            case R.id.BtnCancel:
                finish();
                break;
        }
    }

    /**
     * Passes when any of the three pay boxes is checked. The integral box is not counted, because
     * it only adds a deduction.
     */
    private boolean isCheckPayType() {
        if (cbOrderMethod.isChecked() || cbOrderMethodAli.isChecked() || cbOrderMethodWeixin.isChecked()) {
            return true;
        }
        return false;
    }
}

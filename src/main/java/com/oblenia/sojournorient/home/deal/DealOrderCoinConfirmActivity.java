/*
 * Shows an order confirmation screen for one item and forwards the chosen payment to the payment
 * screen. onCreate binds the views, reads the goods id from the launching intent, wires the three
 * payment checkboxes and starts an asynchronous load of the order data. A successful load fills
 * the price, seller and total fields and stores the response. The clearing button later needs that
 * response to build a PayEntity for DealPayActivity. The selected payment code lives in mPayType
 * and is kept in step with the checkboxes by their listeners.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.entity.DealSetOrderForCoinEntity;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.CircleImageView;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
* <p>
* 确认订单
* </p>
*/
public class DealOrderCoinConfirmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;

    @Bind(R.id.Title)
    TextView Title;

    @Bind(R.id.BtnCommit)
    TextView BtnCommit;

    @Bind(R.id.line_one)
    View lineOne;

    @Bind(R.id.ivHead)
    CircleImageView ivHead;

    @Bind(R.id.sell_count)
    TextView sellCount;

    @Bind(R.id.tv_sell_count)
    TextView tvSellCount;

    @Bind(R.id.seller)
    TextView seller;

    @Bind(R.id.tv_seller)
    TextView tvSeller;

    @Bind(R.id.tv_sell_price)
    TextView tvSellPrice;

    @Bind(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;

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

    @Bind(R.id.large_icon)
    TextView largeIcon;

    @Bind(R.id.tv_lvjubi_count)
    TextView tvLvjubiCount;

    @Bind(R.id.cb_order_method)
    CheckBox cbOrderMethod;

    @Bind(R.id.rl_lvjubi_pay)
    RelativeLayout rlLvjubiPay;

    @Bind(R.id.doing_pay)
    TextView doingPay;

    @Bind(R.id.tv_doing_pay_num)
    TextView tvDoingPayNum;

    @Bind(R.id.tv_pay_des)
    TextView tvPayDes;

    @Bind(R.id.tv_clearing)
    TextView tvClearing;

    String goodsId;//商品ID

    /**
     * Payment code handed to the payment screen. It starts at "2" to match WeChat, which
     * initAllViews checks by default, and each checkbox listener overwrites it when its own box
     * becomes checked.
     */
    String mPayType = "2";



    /**
     * Holds the last response that passed the shop_info check in getConfrimData. onClick reads the
     * order id and pay total from it. It stays null while the load is running or if the load
     * failed.
     */
    DealSetOrderForCoinEntity dealSetOrderForCoinEntity;

    /**
     * Static entry point: callers pass only the goods id. It travels as the "goodsId" extra and is
     * read back under the same key in onCreate, so both sides must keep that key identical.
     */
    public static void jumpToDealOrderCoinConfirmActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, DealOrderCoinConfirmActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_confirm_for_coin);
        // Binding has to come right after setContentView and before any field below is touched,
        // because the fields are null until then.
        ButterKnife.bind(this);

        Title.setText("确认订单");
        BtnCancel.setOnClickListener(this);
        tvClearing.setOnClickListener(this);
        goodsId = getIntent().getStringExtra("goodsId");
        // Listeners are installed before the load begins. That way the default WeChat check made
        // in initAllViews already goes through the listener and unchecks the other two boxes.
        initRbListener();
        getConfrimData();
    }

    /**
     * On error a failure message is shown and dealSetOrderForCoinEntity stays null, so a later tap
     * on the clearing button does nothing.
     */
    private void getConfrimData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The goods id is sent to the server under the parameter name shop_id.
        hashMap.put("shop_id", goodsId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.CONFIRM_LVJUBI, hashMap), new OkHttpClientManager.ResultCallback<DealSetOrderForCoinEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("加载失败，请重试");
            }

            @Override
            public void onResponse(DealSetOrderForCoinEntity response) {
                // The screen may have been closed while the request ran; Glide cannot load into it.
                if (isFinishing()) {
                    return;
                }
                // A response missing data or shop_info is dropped with no message. The screen then
                // stays unfilled and dealSetOrderForCoinEntity stays null.
                if (response != null && response.getData() != null && response.getData().getShop_info() != null) {
                    dealSetOrderForCoinEntity = response;
                    initAllViews(response);
                }
            }
        });
    }

    /**
     * Precondition: the caller has already checked that data and shop_info are non-null. Only
     * those two levels are checked, so the getters below them are used directly. Money fields get
     * a "¥" prefix; for example, a total price of 12.5 shows as ¥12.5.
     */
    private void initAllViews(DealSetOrderForCoinEntity response) {
        tvSellCount.setText(response.getData().getShop_info().getLvju_price_num());
        tvSellPrice.setText("¥" + response.getData().getShop_info().getLvju_price());
        // The placeholder drawable shows while the avatar loads, and centerCrop fills the circular
        // image view without distortion.
        Glide.with(this).load(response.getData().getShop_info().getAvatar_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade().into(ivHead);
        tvLvjubiCount.setText(response.getData().getShop_info().getDeposit());
        tvSeller.setText(response.getData().getShop_info().getUser_name());
        tvOrderSum.setText("¥" + response.getData().getTotal_price());
        tvDoingPayNum.setText("¥" + response.getData().getPay_total_price());
        //默认选中微信支付
        cbOrderMethodWeixin.setChecked(true);
    }

    /**
     * The three boxes behave like one radio group. Checking one sets mPayType ("2" WeChat, "3"
     * Alipay, "1" the lvjubi row) and unchecks the other two. The unchecks call the other
     * listeners with isChecked false, which do nothing, so nothing recurses. Unchecking a box by
     * hand leaves mPayType at its last value, so checkout also looks at the boxes.
     */
    private void initRbListener() {
        cbOrderMethodWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "2";
                    cbOrderMethodAli.setChecked(false);
                    cbOrderMethod.setChecked(false);
                }
            }
        });
        cbOrderMethodAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "3";
                    cbOrderMethodWeixin.setChecked(false);
                    cbOrderMethod.setChecked(false);
                }
            }
        });
        cbOrderMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayType = "1";
                    cbOrderMethodWeixin.setChecked(false);
                    cbOrderMethodAli.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clearing:
                // Example: the user checks Alipay, then unchecks it by hand. mPayType is still
                // "3", but no box is checked, so the second test shows the prompt instead of
                // paying with a method the user cleared.
                if (TextUtil.isEmpty(mPayType) || !(cbOrderMethodWeixin.isChecked() || cbOrderMethodAli.isChecked() || cbOrderMethod.isChecked())) {
                    ToastUtil.shortShow("请选择支付方式");
                } else if (dealSetOrderForCoinEntity != null) {
                    //调起支付
                    PayEntity payEntity = new PayEntity();
                    // The order id is taken from the loaded confirmation data, not from goodsId.
                    payEntity.orderId = dealSetOrderForCoinEntity.getData().getOrder_id();
                    payEntity.payType = mPayType;
                    // This screen collects no people, time or points, so those fields go to the
                    // payment screen as empty strings.
                    payEntity.peopleIds = "";
                    payEntity.receiveTime = "";
                    payEntity.useScore = "";
                    // Concatenating with "" turns the pay total into a string without the "¥" that
                    // tvDoingPayNum shows; for example, 30 becomes "30".
                    payEntity.money = "" + dealSetOrderForCoinEntity.getData().getPay_total_price();
                    DealPayActivity.jumpToPayActivity(this, payEntity);
                    // Finishing here removes the confirmation screen, so leaving the payment
                    // screen does not return to it.
                    finish();
                }
                break;
            case R.id.BtnCancel:
                // Cancel only closes the screen; no order data is sent.
                finish();
                break;
        }
    }
}

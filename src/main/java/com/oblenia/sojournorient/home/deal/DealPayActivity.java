/*
 * Shows an order's code and amount from a PayEntity passed in the launching intent, and on confirm
 * asks the server to pay, with the order's fields sent as query parameters. When the pay type is
 * "2", the response is read as WeChat prepay data and handed to the WeChat SDK to open payment.
 * For any other type, the response is read as a plain result code, and success closes this screen
 * and opens ShoppingSuccessActivity. A progress HUD created on confirm is shared between the
 * request callback and doWeiXinPayWork, and each exit path dismisses it. The activity listens on
 * the event bus so that a CloseEvent posted elsewhere closes it.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;
import com.oblenia.sojournorient.home.deal.entity.WeiXinPayEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;

/**
 * @类描述：支付界面
 */


public class DealPayActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.tv_order_cost)
    TextView tvOrderCost;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set once in onCreate from the intent extra; it stays null if no payEntity was passed, and
     * then the labels are left unfilled.
     */
    PayEntity mPayEntity;
    /**
     * Query parameter names that doPayWork sends to the pay endpoint.
     */
    static String ORDERID = "order_id";
    static String PRICE = "price";
    static String PAY_TYPE = "pay_type";
    static String AID = "aid";
    static String RECEIPT_TIME = "receipt_time";
    static String USE_LVJU = "use_lvju";

    /**
     * Progress indicator created anew on each confirm tap and dismissed by whichever path ends the
     * request.
     */
    KProgressHUD hud;

    /**
     * The payType value that selects the WeChat branch in onResponse; any other value is handled
     * as a payment whose response carries only a result code.
     */
    private String WEIXIN_PAY = "2";

    /**
     * The entity travels as a Serializable extra under "payEntity", the key onCreate reads back,
     * so the two keys must match.
     */
    public static void jumpToPayActivity(Context mContext, PayEntity payEntity) {
        Intent intent = new Intent(mContext, DealPayActivity.class);
        intent.putExtra("payEntity", payEntity);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_pay);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so CloseEvent reaches this activity only
        // while it exists.
        EventBusUtils.register(this);

        tvConfirm.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);

        mPayEntity = (PayEntity) getIntent().getSerializableExtra("payEntity");

        if (mPayEntity != null) {
            Title.setText("支付");
            tvOrderCode.setText(mPayEntity.orderId);
            // The amount is shown with a yuan sign in front, e.g. money 99.5 displays as ¥99.5.
            tvOrderCost.setText("¥" + mPayEntity.money);
        }
    }

    /**
     * Empty marker event; posting it on the event bus closes this screen.
     */
    public static class CloseEvent {

    }

    /**
     * The event bus calls this on the main thread for each CloseEvent, so finish runs on the UI
     * thread.
     */
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                doPayWork();
                break;
            case R.id.BtnCancel:
                finish();
                break;
        }
    }

    /**
     * 获取支付参数
     */
    private void doPayWork() {
        // Cancelling the HUD only hides the spinner; nothing here cancels the request, so its
        // callback still runs.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("请求中...")
                .setCancellable(true);
        hud.show();

        HashMap<String, String> params = new HashMap<>();
        params.put(PAY_TYPE, mPayEntity.payType);
        params.put(AID, mPayEntity.peopleIds);
        params.put(ORDERID, mPayEntity.orderId);
        params.put(RECEIPT_TIME, mPayEntity.receiveTime);
        params.put(USE_LVJU, mPayEntity.useScore);

        // Parameters are encoded into the URL of a GET. The callback takes the raw body as a
        // String so each pay type can parse it into its own entity.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEAL_PAY, params),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("支付失败");
                        hud.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {

                        // The WeChat branch leaves the HUD open; doWeiXinPayWork dismisses it
                        // after its checks or after sending the request.
                        if (mPayEntity.payType.equals(WEIXIN_PAY)) {

                            WeiXinPayEntity payEntity = new Gson().fromJson(response, WeiXinPayEntity.class);

                            // Code 0 with non-null data means the server returned the prepay
                            // fields; otherwise the HUD closes and an error toast appears.
                            if (payEntity.code == 0 && payEntity.getData() != null) {

                                doWeiXinPayWork(payEntity.getData());
                            } else {
                                hud.dismiss();
                                ToastUtil.shortShow("获取微信支付参数失败");
                            }
                        } else {
                            hud.dismiss();
                            // For this branch the response only carries a result code and a
                            // message to show.
                            AddPeopleEntity addPeopleEntity = new Gson().fromJson(response, AddPeopleEntity.class);

                            if (addPeopleEntity.code == 0) {
                                ToastUtil.shortShow("支付成功");
                                // This screen is closed and the success screen is opened, so going
                                // back does not return to payment.
                                finish();
                                ShoppingSuccessActivity.jumpToShoppingSuccessActivity(DealPayActivity.this);
                            } else {
                                ToastUtil.shortShow(addPeopleEntity.msg);
                            }
                        }
                    }
                });
    }


    /**
     * 开始微信支付
     */
    private void doWeiXinPayWork(WeiXinPayEntity.DataBean weiXinPayEntity) {

        // Both checks run before the request is built, and each failure shows a toast and
        // dismisses the HUD.
        if (!OrientApplication.getInstance().msgApi.isWXAppInstalled()) {
            ToastUtil.shortShow("没有安装微信");
            hud.dismiss();
        } else if (!OrientApplication.getInstance().msgApi.isWXAppSupportAPI()) {
            ToastUtil.shortShow("当前版本不支持支付功能");
            hud.dismiss();
        } else {

            PayReq req = new PayReq();
            req.appId = weiXinPayEntity.getAppid();
            req.partnerId = weiXinPayEntity.getPartnerid();
            req.prepayId = weiXinPayEntity.getPrepayid();
            req.nonceStr = weiXinPayEntity.getNoncestr();
            // PayReq holds timeStamp as a String, so the timestamp is converted by concatenating
            // it with an empty string.
            req.timeStamp = weiXinPayEntity.getTimestamp() + "";
            req.packageValue = weiXinPayEntity.getPackageValue();
            req.sign = weiXinPayEntity.getSign();
            req.extData = "app data";
            // When sendReq returns false, the request could not be handed to WeChat. The HUD is
            // dismissed either way, and the payment outcome itself is not handled in this class.
            if (!OrientApplication.getInstance().msgApi.sendReq(req)) {
                ToastUtil.shortShow("无法启动微信支付,请联系客服!");
            }

            hud.dismiss();
        }
    }

}

/*
 * Shows one goods order in detail: its products, total price, delivery address, receipt time and
 * payment status. The static launcher passes the order id as an intent extra. onCreate inflates
 * and binds the layout, wires the clicks, reads that id and starts an asynchronous GET for the
 * detail. The callback fills the list and text fields and picks the header button's status label
 * from pay_status. The clearing view passes the same id to the deal confirmation screen.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.DealOrderConfirmActivity;
import com.oblenia.sojournorient.home.me.adapter.GoodsOrderListDetailAdapter;
import com.oblenia.sojournorient.home.me.entity.GoodsOrderListDetailEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 我的-购物单详情界面
 */
public class ShoppingListDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;//收货人名字
    @Bind(R.id.tv_person_address)
    TextView tvPersonAddress;//收货人地址
    @Bind(R.id.tv_person_cellphone_number)
    TextView tvPersonCellphoneNumber;//收货人电话号码
    @Bind(R.id.tv_arrow)
    TextView tvArrow;
    @Bind(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @Bind(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @Bind(R.id.rl_receive_time)
    RelativeLayout rlReceiveTime;
    @Bind(R.id.tv_receive_cost)
    TextView tvReceiveCost;
    @Bind(R.id.rl_receive_cost)
    RelativeLayout rlReceiveCost;
    @Bind(R.id.doing_pay)
    TextView doingPay;
    @Bind(R.id.tv_doing_pay_num)
    TextView tvDoingPayNum;
    @Bind(R.id.tv_pay_des)
    TextView tvPayDes;
    @Bind(R.id.tv_clearing)
    TextView tvClearing;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;
    /**
     * Order id taken from the launching intent; it is both the order_id request value and the id
     * handed on when the clearing view is tapped.
     */
    String orderId;

    /**
     * Values of pay_status that the response handler recognises; they are compared with equals, so
     * the server must send these exact strings.
     */
    private static String TODO_PAY = "0";
    private static String DONE_PAY = "1";
    private static String DONE_CANCLE = "5";


    /**
     * The id goes under the "orderId" extra key, which onCreate reads back with the same key, so
     * both must change together.
     */
    public static void jumpToShoppingListDetailActivity(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, ShoppingListDetailActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list_detail);
        // Has to follow setContentView, since it looks views up in the inflated layout, and has to
        // precede the listener and text calls below, which would otherwise act on null fields.
        ButterKnife.bind(this);
        BtnCancel.setOnClickListener(this);
        tvClearing.setOnClickListener(this);
        Title.setText("购物单详情");
        // getStringExtra yields null when the extra is absent, and that null then goes into the
        // request parameters unchanged.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetailData();
    }

    /**
     * 获取购物单详情
     */
    private void getOrderDetailData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.MY_GOODS_LIST_DETAIL, params),
                new OkHttpClientManager.ResultCallback<GoodsOrderListDetailEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(GoodsOrderListDetailEntity response) {
                        // A null response or null data leaves the screen as it was.
                        if (null != response && null != response.getData()) {
                            // The adapter is created only for a non-empty shop list, so an empty
                            // order leaves the list view without an adapter from this call; the
                            // adapter also receives the whole response.
                            if (null != response.getData().getShop_list() && response.getData().getShop_list().size() > 0) {
                                GoodsOrderListDetailAdapter goodsDetailAdapter = new GoodsOrderListDetailAdapter(ShoppingListDetailActivity.this, response.getData().getShop_list(), response);
                                lvProduct.setAdapter(goodsDetailAdapter);
                            }
                            tvTotalPrice.setText(response.getData().getTotal_price());
                            tvPersonName.setText(response.getData().getAddress().getName());
                            tvPersonCellphoneNumber.setText(response.getData().getAddress().getTel());
                            tvPersonAddress.setText(response.getData().getAddress().getAddress());
                            // Appending an empty string turns the receipt time into a String, so
                            // setText takes the CharSequence form; a bare int would instead be
                            // read as a string resource id.
                            tvReceiveTime.setText(response.getData().getReceipt_time() + "");
                            if(response.getData().getPay_status().equals(TODO_PAY)) {
                                rlPay.setVisibility(View.VISIBLE);
                                tvDoingPayNum.setText(response.getData().getTotal_price() + "");
                                // A resource id of 0 removes the button's background, so the
                                // status reads as coloured text rather than a button.
                                BtnCommit.setBackgroundResource(0);
                                BtnCommit.setText("待支付");
                                BtnCommit.setVisibility(View.VISIBLE);
                                BtnCommit.setTextColor(getResources().getColor(R.color.text_color_ff7373));
                            }
                            else if (response.getData().getPay_status().equals(DONE_PAY)) {
                                BtnCommit.setBackgroundResource(0);
                                BtnCommit.setText("已支付");
                                BtnCommit.setVisibility(View.VISIBLE);
                                BtnCommit.setTextColor(getResources().getColor(R.color.text_color_70c858));
                            }
                            else if (response.getData().getPay_status().equals(DONE_CANCLE)) {
                                BtnCommit.setBackgroundResource(0);
                                BtnCommit.setText("已取消");
                                BtnCommit.setVisibility(View.VISIBLE);
                                BtnCommit.setTextColor(getResources().getColor(R.color.text_color_888f98));
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clearing:
                DealOrderConfirmActivity.jumpToDealConfirmActivityForMe(ShoppingListDetailActivity.this, orderId);
                break;
            // The header's left button closes the screen; taps on any other view with this
            // listener fall through the switch unhandled.
            case R.id.BtnCancel:
                finish();
                break;
        }
    }


}

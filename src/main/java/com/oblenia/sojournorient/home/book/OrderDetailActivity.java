/*
 * Shows the payment screen for one order. A caller opens it through jumpToOrderDetailActivity,
 * passing five strings as intent extras. onCreate reads them back into the shared fields and shows
 * them. Tapping the confirm view runs doPayWork, which sends a GET pay request built from three of
 * those fields. On a zero response code the screen closes, opens the success screen and posts a
 * list-changed event; otherwise it shows a toast and stays open.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.me.OrderRoomListActivity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 确认订单页面
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.tv_pay_note)
    TextView tvPayNote;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which gives null for any
     * extra that was not put.
     */
    String orderId = "";
    String price = "";
    String payType = "";
    String peopleIds = "";
    String payNote = "";

    /**
     * 跳转到本页面
     *
     * @param context
     */
    public static void jumpToOrderDetailActivity(Context context, String orderId, String price, String payType, String peopleIds, String payNote) {
        // The extra keys here must match the keys read in onCreate one for one.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("payType", payType);
        intent.putExtra("peopleIds", peopleIds);
        intent.putExtra("payNote", payNote);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before the listener calls below, because the view fields are null
        // until then.
        ButterKnife.bind(this);
        tvConfirm.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        // BtnCommit gets no listener, so onClick only ever sees the confirm and cancel ids.
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("payType");
        peopleIds = getIntent().getStringExtra("peopleIds");
        payNote = getIntent().getStringExtra("payNote");
        // If orderId, price, payType or peopleIds is empty, no text is set and the views keep
        // whatever the layout gives them.
        if (!TextUtil.isEmpty(orderId) && !TextUtil.isEmpty(price) && !TextUtil.isEmpty(payType) && !TextUtils.isEmpty(peopleIds)) {
            Title.setText("支付");
            tvOrderCode.setText(orderId);
            tvOrderCost.setText(price);
            // Turns each two-character backslash-n sequence into a real line break. For example,
            // "a\nb" as sent by the server shows on two lines.
            tvPayNote.setText(payNote.replace("\\n", "\n"));
        }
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
     * 支付操作
     */
    private void doPayWork() {
        // Only pay_type, people_ids and order_id go into the query. Price and payNote are for
        // display only.
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", payType);
        map.put("people_ids", peopleIds);
        map.put("order_id", orderId);
        // The map and the PAY endpoint constant are combined into a GET URL, and the reply is
        // parsed as AddPeopleEntity for its code and msg.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.PAY, map)
                , new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a request failure the page stays open, so the user can tap confirm
                        // again.
                        ToastUtil.shortShow("支付失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        // A code of 0 is treated as success. Any other code shows the server's msg
                        // and keeps this page.
                        if (response.code == 0) {
                            ToastUtil.shortShow("支付成功");
                            // Finishing first removes the payment page from the back stack, so
                            // leaving the success screen does not return here.
                            finish();
                            OrderSuccessActivity.jumpToOrderSuccessActivity(OrderDetailActivity.this);
                            //通知刷新列表
                            EventBusUtils.post(new OrderRoomListActivity.ListChangedEvent());
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                });
    }
}

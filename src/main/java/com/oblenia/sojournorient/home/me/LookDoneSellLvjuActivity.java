/*
 * Shows read-only details of a sold coin listing: its price, amount, buyer and purchase time. The
 * listing object arrives as a serializable intent extra under "data", placed there by
 * jumpToLookDoneSellLvjuActivity, and onCreate copies four of its values into the bound text
 * views. The only action is the back button, which closes the screen.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.home.me.entity.SellCoinHistoryEntity;

public class LookDoneSellLvjuActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.et_input_sum)
    TextView etInputSum;
    @Bind(R.id.et_input_price)
    TextView etInputPrice;
    @Bind(R.id.ll_lvjudi_des)
    View llLvjudiDes;
    @Bind(R.id.buyer)
    TextView buyer;
    @Bind(R.id.tv_buyer)
    TextView tvBuyer;
    @Bind(R.id.buy_time)
    TextView buyTime;
    @Bind(R.id.tv_buy_time)
    TextView tvBuyTime;

    SellCoinHistoryEntity.DataBean.ShopListBean shopListBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_donesell_lvju_coin);
        ButterKnife.bind(this);
        // There is no null check here, so the screen needs the "data" extra; without it the
        // setText calls below throw a NullPointerException.
        shopListBean = (SellCoinHistoryEntity.DataBean.ShopListBean) getIntent().getSerializableExtra("data");
        Title.setText("旅居币");
        BtnCancel.setOnClickListener(this);


        etInputPrice.setText(shopListBean.getPrice());
        etInputSum.setText(shopListBean.getLvju_price_num());
        tvBuyer.setText(shopListBean.getGet_username());
        tvBuyTime.setText(shopListBean.getGet_time());
    }

    public static void jumpToLookDoneSellLvjuActivity(Context context, SellCoinHistoryEntity.DataBean.ShopListBean data) {
        Intent intent = new Intent(context, LookDoneSellLvjuActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // BtnCommit gets no listener in onCreate, so the back button is the only click that
        // reaches this switch.
        switch (view.getId()) {
            case R.id.BtnCancel:
                finish();
                break;
        }
    }
}

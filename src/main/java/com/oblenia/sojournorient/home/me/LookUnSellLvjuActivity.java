/*
 * Shows a listed, not yet sold coin entry and lets the user take it down or change its amount and
 * price. onCreate reads the entry from the "data" extra and, only when it is present, fills the
 * two input views and attaches the listeners. onClick routes the take-down tap to doXiaJiaWork,
 * and routes the modify tap to doModifyWork after checking that both inputs are filled. Both
 * requests go out by GET with the entry's shop_id, and on a code 0 reply both post the same
 * refresh event and close the screen.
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
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.me.entity.SellCoinHistoryEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class LookUnSellLvjuActivity extends BaseActivity implements View.OnClickListener {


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
    @Bind(R.id.tv_xiajia)
    TextView tvXiajia;
    @Bind(R.id.tv_modify)
    TextView tvModify;

    SellCoinHistoryEntity.DataBean.ShopListBean shopListBean;

    String shopId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_unsell_lvju_coin);
        ButterKnife.bind(this);
        Title.setText("旅居币");
        shopListBean = (SellCoinHistoryEntity.DataBean.ShopListBean) getIntent().getSerializableExtra("data");
        // When the extra is missing, not even the back button gets a listener, and the inputs stay
        // as in the layout.
        if (shopListBean != null) {
            BtnCancel.setOnClickListener(this);
            tvXiajia.setOnClickListener(this);
            tvModify.setOnClickListener(this);

            etInputSum.setText(shopListBean.getLvju_price_num());
            etInputPrice.setText(shopListBean.getPrice());
        }

    }

    public static void jumpToLookUnSellLvjuActivity(Context context, SellCoinHistoryEntity.DataBean.ShopListBean data) {
        Intent intent = new Intent(context, LookUnSellLvjuActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.tv_xiajia:

                doXiaJiaWork();


                break;
            case R.id.tv_modify:
                // return leaves onClick at once, so with an empty amount the price is not checked
                // and nothing is sent.
                if (TextUtil.isEmpty(etInputSum.getText().toString())) {
                    ToastUtil.shortShow("请输入数量");
                    return;
                }

                if (TextUtil.isEmpty(etInputPrice.getText().toString())) {
                    ToastUtil.shortShow("请输入价格");
                    return;
                }


                doModifyWork();
                break;
        }
    }

    /**
     * Sends only the shop_id of the passed entry to DEL_LVJUBI by GET. On success (code 0) it toasts,
     * posts SellLvJuCoinActivity.RefreshEvent for any listener to reload, and only then closes.
     */
    private void doXiaJiaWork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopListBean.getShop_id());
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEL_LVJUBI, params), new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                // A request failure toasts a failure message and leaves the screen open so the
                // user can try again.
                ToastUtil.shortShow("下架失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("下架成功");
                    EventBusUtils.post(new SellLvJuCoinActivity.RefreshEvent());
                    finish();
                } else {
                    // A non-zero code shows the server's msg text and keeps the screen open.
                    ToastUtil.shortShow(response.msg);
                }
            }
        });
    }

    /**
     * Sends shop_id with the edited price and amount as typed, as GET query values built by
     * SysNetCfg.getParamersUrlForGet; onClick has already checked that neither is empty.
     */
    private void doModifyWork() {

        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopListBean.getShop_id());
        params.put("price", etInputPrice.getText().toString());
        params.put("lvju_price_num", etInputSum.getText().toString());
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.MODIFY_LVJUBI, params), new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("修改成功");
                    // Posting before finish lets any screen listening for
                    // SellLvJuCoinActivity.RefreshEvent reload the list this edit changed.
                    EventBusUtils.post(new SellLvJuCoinActivity.RefreshEvent());
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        });
    }
}

/*
 * Lets the user put coins up for sale by quantity and price, and browse their earlier sell
 * listings. onCreate binds views, registers for events, sets up the title bar and loads the
 * history, and the history response fills the list through initAllViews. Item clicks in that list
 * open one of two detail screens depending on the listing's status. The confirm button checks both
 * inputs, then doPublishCoinWork sends them and reloads the history on success; a posted
 * RefreshEvent also reloads it. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.me.adapter.SellLvJuHistoryAdapter;
import com.oblenia.sojournorient.home.me.entity.SellCoinHistoryEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 出售旅居币
 */
public class SellLvJuCoinActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.et_input_sum)
    EditText etInputSum;
    @Bind(R.id.hlv_sell_history)
    XListView hlvSellHistory;
    @Bind(R.id.ll_lvjudi_des)
    LinearLayout llLvjudiDes;
    @Bind(R.id.et_input_price)
    EditText etInputPrice;
    SellLvJuHistoryAdapter sellLvJuHistoryAdapter;

    /**
     * Static entry point that starts the screen with no extras, since everything it shows is
     * fetched from the network.
     */
    public static void jumpToSellLvJuCoinActivity(Context context) {
        Intent intent = new Intent(context, SellLvJuCoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_lvju_coin);
        // Binding must come before every use of the annotated fields below, and registering here
        // is what lets onEventMainThread receive RefreshEvent.
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        Title.setText("旅居币");
        BtnCancel.setOnClickListener(this);
        // The shared title-bar button is reused as a plain-text confirm button by removing its
        // background.
        BtnCommit.setBackgroundResource(0);
        BtnCommit.setText("确定");
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setOnClickListener(this);
        getSellHistoryData();
    }

    /**
     * Runs on the main thread whenever a RefreshEvent is posted, and triggers a full reload of the
     * history list.
     */
    public void onEventMainThread(RefreshEvent event) {
        getSellHistoryData();
    }

    /**
     * Empty marker type; only its class matters for event delivery.
     */
    public static class RefreshEvent {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a finished activity; without it the bus would
        // keep this instance referenced.
        EventBusUtils.unregister(this);
    }

    //获取出售列表
    private void getSellHistoryData() {
        // No parameters are added, so the request URL comes from SysNetCfg.SELL_LVJUBI_HISTORY
        // alone.
        HashMap<String, String> params = new HashMap<>();
        String urlForGet = SysNetCfg.getParamersUrlForGet(SysNetCfg.SELL_LVJUBI_HISTORY, params);
        OkHttpClientManager.getAsyn(urlForGet,
                new OkHttpClientManager.ResultCallback<SellCoinHistoryEntity>() {
                    // Failures are dropped without any message, and whatever list is already shown
                    // stays in place.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(SellCoinHistoryEntity response) {
                        // A null body or null data leaves the screen unchanged.
                        if (null != response && response.getData() != null) {
                            initAllViews(response);
                        }
                    }
                });
    }

    private void initAllViews(SellCoinHistoryEntity response) {
        // A new adapter is created on every load, so each reload replaces the whole list rather
        // than merging into it.
        sellLvJuHistoryAdapter = new SellLvJuHistoryAdapter(SellLvJuCoinActivity.this, response.getData()
                .getShop_list());
        hlvSellHistory.setAdapter(sellLvJuHistoryAdapter);
        hlvSellHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SellCoinHistoryEntity.DataBean.ShopListBean listItem = (SellCoinHistoryEntity.DataBean
                        .ShopListBean) parent.getItemAtPosition(position);
                // Only a status of exactly "1" opens the unsold view; any other value opens the
                // done view. For example, "2" goes to LookDoneSellLvjuActivity.
                if (listItem.getLvju_price_status().equals("1")) {
                    LookUnSellLvjuActivity.jumpToLookUnSellLvjuActivity(SellLvJuCoinActivity.this, listItem);
                } else {
                    LookDoneSellLvjuActivity.jumpToLookDoneSellLvjuActivity(SellLvJuCoinActivity.this, listItem);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.BtnCancel:
                finish();
                break;
            case R.id.BtnCommit:
                // Quantity is checked before price, so when both are empty only the quantity
                // prompt shows. The text is only tested for emptiness and is not parsed as a
                // number here.
                if (TextUtil.isEmpty(etInputSum.getText().toString())) {
                    ToastUtil.shortShow("请输入数量");
                } else if (TextUtil.isEmpty(etInputPrice.getText().toString())) {
                    ToastUtil.shortShow("请输入价格");
                } else {
                    doPublishCoinWork();
                }
                break;
            default:

                break;
        }
    }

    //发布出售信息
    private void doPublishCoinWork() {
        HashMap<String, String> params = new HashMap<>();
        // The typed text is sent as is. For example, quantity "100" and price "2" become the GET
        // parameters lvju_price_num=100 and price=2.
        params.put("lvju_price_num", etInputSum.getText().toString());
        params.put("price", etInputPrice.getText().toString());
        String urlForGet = SysNetCfg.getParamersUrlForGet(SysNetCfg.PUBLISH_LVJUBI, params);
        OkHttpClientManager.getAsyn(urlForGet,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    // As with the history load, a failed request gives no feedback.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        // Only code 0 counts as success; the reload then shows the new listing.
                        if (response.code == 0) {
                            ToastUtil.shortShow("出售成功");
                            getSellHistoryData();
                        } else {
                            // Any non-zero code shows the server's message text.
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                });
    }

}

/*
 * Shows the goods orders in a ListView. onCreate makes one GET to MY_GOODS_LIST. When the response
 * holds a non-empty list, it builds an adapter over that list and makes each row open
 * ShoppingListDetailActivity with that row's order id. There is no event or reload path here, so
 * the list shows only the result of the load made when the screen was created.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.me.adapter.GoodsOrderListAdapter;
import com.oblenia.sojournorient.home.me.entity.GoodsOrderListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class OrderShoppingListActivity extends BaseActivity {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_first)
    View lineFirst;
    /**
     * The layout reuses the lv_order_room id, bound here under a goods-specific field name.
     */
    @Bind(R.id.lv_order_room)
    ListView lvOrderGoods;

    public static void jumpToOrderShoppingListActivity(Context context) {
        Intent mIntent = new Intent(context, OrderShoppingListActivity.class);
        context.startActivity(mIntent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        ButterKnife.bind(this);
        Title.setText("购物单");

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is requested once per creation of the activity; returning to it does not fetch
        // again.
        getGoodListData();
    }

    private void getGoodListData() {
        // The parameter map is left empty. Unlike the room order list, no user id is added before
        // the URL is built.
        Map<String, String> params = new HashMap<>();

        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.MY_GOODS_LIST, params),
                new OkHttpClientManager.ResultCallback<GoodsOrderListEntity>() {
                    // Errors are dropped without any message, so the list stays without an
                    // adapter.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(GoodsOrderListEntity response) {
                        // Each level is checked for null, and the list must be non-empty. If any
                        // check fails, no adapter is set and the screen shows no rows.
                        if (response != null && response.getData() != null &&
                                response.getData().getList() != null &&
                                response.getData().getList().size() > 0) {
                            GoodsOrderListAdapter goodsOrderListAdapter = new GoodsOrderListAdapter
                                    (OrderShoppingListActivity.this, response.getData().getList());
                            lvOrderGoods.setAdapter(goodsOrderListAdapter);
                            lvOrderGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The cast relies on the adapter's getItem returning the
                                    // ListBean at that position. Its order id is passed to the
                                    // detail screen.
                                    GoodsOrderListEntity.DataBean.ListBean goodsOrderDetailBean =
                                            (GoodsOrderListEntity.DataBean.ListBean)
                                                    parent.getItemAtPosition(position);
                                    ShoppingListDetailActivity.jumpToShoppingListDetailActivity
                                            (OrderShoppingListActivity.this, goodsOrderDetailBean.getOrder_id());
                                }
                            });
                        }
                    }
                });
    }
}

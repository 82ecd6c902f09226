/*
 * Shows the current user's room orders in a ListView. onCreate loads them from ROOM_ORDER_LIST
 * with the user id as a query parameter, and each ListChangedEvent delivered while the activity is
 * registered runs the same load again. Each load that returns data rebuilds the adapter, and
 * tapping a row opens RoomOrderDetailActivity for that row's order id. Registration in onCreate is
 * paired with unregistration in onDestroy.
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
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.adapter.RoomOrderListAdapter;
import com.oblenia.sojournorient.home.me.entity.RoomOrderListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class OrderRoomListActivity extends BaseActivity {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_first)
    View lineFirst;
    @Bind(R.id.lv_order_room)
    ListView lvOrderRoom;

    /**
     * A marker event with no fields; receiving one only means the order list should be fetched
     * again.
     */
    public static class ListChangedEvent{

    }

    public static void jumpToOrderRoomListActivity(Context context) {
        Intent mIntent = new Intent(context, OrderRoomListActivity.class);
        context.startActivity(mIntent);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_room_list);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy, so events stop reaching this instance once it
        // is destroyed.
        EventBusUtils.register(this);
        Title.setText("订房单");

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getRoomListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Reloads the list when a ListChangedEvent is delivered, using the same request as the first
     * load in onCreate.
     */
    public void onEventMainThread(ListChangedEvent event){
        getRoomListData();
    }

    private void getRoomListData() {
        Map<String, String> params = new HashMap<>();
        // The list is filtered by the logged-in user's id, which is turned into a query string for
        // the GET URL.
        params.put("user_id", UserInfo.getUserId());

        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.ROOM_ORDER_LIST, params),
                new OkHttpClientManager.ResultCallback<RoomOrderListEntity>() {
                    // Failures are ignored, so the list keeps whatever it showed before.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RoomOrderListEntity response) {
                        // A null response or null data leaves the current list untouched. Only
                        // non-null data reaches setDataForView, where the empty case is handled.
                        if (response != null && response.getData() != null){
                            setDataForView(response);
                        }
                    }
                });
    }

    private void setDataForView(RoomOrderListEntity response){
        // An empty result removes the adapter, so a reload that returns zero orders shows no rows.
        if (response.getData().size() > 0) {
            // A new adapter is built on every load and the item listener is set again, replacing
            // the previous ones.
            RoomOrderListAdapter roomOrderListAdapter = new RoomOrderListAdapter(OrderRoomListActivity.this, response.getData());
            lvOrderRoom.setAdapter(roomOrderListAdapter);
            lvOrderRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast relies on the adapter's getItem returning the DataBean for that
                    // row. Its order id is what the detail screen is opened with.
                    RoomOrderListEntity.DataBean dataBean = (RoomOrderListEntity.DataBean)
                            parent.getItemAtPosition(position);
                    RoomOrderDetailActivity.jumpToRoomOrderDetailActivity(OrderRoomListActivity.this,
                            dataBean.getOrder_id());
                }
            });
        } else {
            lvOrderRoom.setAdapter(null);
        }
    }

}

/*
 * Shows a list of orders fetched once from the server. onCreate binds the views, sets the title,
 * makes cancel finish the screen, and calls getListData. getListData sends an asynchronous GET
 * built from SysNetCfg.SELL_HISTORY. It passes the parsed BuyCoinHistoryEntity on to initAllViews
 * only when the entity and its data are non-null. initAllViews attaches a BuyCoinHistoryAdapter to
 * the ListView when the orderlist has entries, and otherwise shows the server's msg. Nothing
 * refreshes or pages the list afterwards.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.me.adapter.BuyCoinHistoryAdapter;
import com.oblenia.sojournorient.home.me.entity.BuyCoinHistoryEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 购买明细页面
 */
public class BuyCoinListDetailActivity extends BaseActivity {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.recycler_view)
    ListView recyclerView;


    public static void jumpToBuyCoinListDetailActivity(Context context) {
        Intent intent=new Intent(context,BuyCoinListDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin_list_deal);
        ButterKnife.bind(this);
        Title.setText("购买明细");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getListData();

    }

    private void getListData() {
        // The map is left empty, so this code adds no query parameters to the request.
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SELL_HISTORY, map),
                new OkHttpClientManager.ResultCallback<BuyCoinHistoryEntity>() {
                    // Network failures are toasted, and the list stays empty.
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("加载失败，请重试");
                    }

                    // A null response or null data is dropped without any message, and the list
                    // stays unset.
                    @Override
                    public void onResponse(BuyCoinHistoryEntity response) {
                        if (response != null && response.getData()!=null) {
                            initAllViews(response);
                        }
                    }
                });
    }

    private void initAllViews(BuyCoinHistoryEntity response) {
        // Both a null orderlist and an empty one fall to the else branch. Only a list with at
        // least one entry gets an adapter.
        if (response.getData().getOrderlist() != null && response.getData().getOrderlist().size() > 0) {
            BuyCoinHistoryAdapter buyCoinHistoryAdapter = new BuyCoinHistoryAdapter(this,response.getData().getOrderlist());
            recyclerView.setAdapter(buyCoinHistoryAdapter);
        } else {
            // Shows the server's msg instead of a list; for example, an empty orderlist leaves the
            // ListView blank with this toast.
            ToastUtil.shortShow(response.msg);
        }
    }
}

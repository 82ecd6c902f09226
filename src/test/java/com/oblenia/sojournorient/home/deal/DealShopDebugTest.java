package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.entity.GoodsDetailEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DealShopDebugTest {
    static { TestSupport.startServer(); }
    @Test
    public void debug() {
        String goods = DealShopFixtures.newGoods("12", "景迈山古树茶", 188, 3);
        System.out.println("DBG " + DealShopFixtures.get("api-cgi-goods/detail?goods_id=" + goods));
        System.out.println("DBG url " + SysNetCfg.GOODS_DETAIL + " prop " + System.getProperty("app.server") + " srv " + TestSupport.server().baseUrl());
        HashMap<String, String> p = new HashMap<>();
        p.put("goods_id", goods);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.GOODS_DETAIL, p), new OkHttpClientManager.ResultCallback<GoodsDetailEntity>() {
            public void onError(com.squareup.okhttp.Request r, Exception e) { System.out.println("DBG err " + e); e.printStackTrace(System.out); }
            public void onResponse(GoodsDetailEntity g) { System.out.println("DBG ok " + (g.getData() == null ? null : g.getData().getGoods_name())); }
        });
        TestSupport.settle();
    }
}

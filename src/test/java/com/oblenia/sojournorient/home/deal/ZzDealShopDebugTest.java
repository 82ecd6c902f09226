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
public class ZzDealShopDebugTest {
    static { TestSupport.startServer(); }
    @Test
    public void debug() {
        String goods = DealShopFixtures.newGoods("12", "景迈山古树茶", 188, 3);
        DealShopFixtures.comment(goods, "1", "满意", "回甘很好");
        DealShopFixtures.comment(goods, "3", "一般", "略贵");
        System.out.println("DBG " + DealShopFixtures.get("api-cgi-goods/detail?goods_id=" + goods));
        System.out.println("DBG url " + SysNetCfg.GOODS_DETAIL + " prop " + System.getProperty("app.server") + " srv " + TestSupport.server().baseUrl());
        HashMap<String, String> p = new HashMap<>();
        p.put("goods_id", goods);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.GOODS_DETAIL, p), new OkHttpClientManager.ResultCallback<GoodsDetailEntity>() {
            public void onError(com.squareup.okhttp.Request r, Exception e) { System.out.println("DBG err " + e); e.printStackTrace(System.out); }
            public void onResponse(GoodsDetailEntity g) { System.out.println("DBG ok " + (g.getData() == null ? null : g.getData().getGoods_name())); }
        });
        TestSupport.settle();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", goods);
        long t = System.currentTimeMillis();
        final Thread main = Thread.currentThread();
        Thread dumper = new Thread(() -> {
            try { Thread.sleep(60000); } catch (InterruptedException e) { return; }
            System.out.println("DBG STACK");
            for (StackTraceElement el : main.getStackTrace()) System.out.println("DBG   " + el);
        });
        dumper.setDaemon(true);
        dumper.start();
        GoodsDetailActivity a = org.robolectric.Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        System.out.println("DBG setup " + (System.currentTimeMillis() - t));
        TestSupport.settle();
        System.out.println("DBG settle " + (System.currentTimeMillis() - t) + " title=" + a.Title.getText());
        TestSupport.settle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("DBG later title=" + a.Title.getText());
    }
}

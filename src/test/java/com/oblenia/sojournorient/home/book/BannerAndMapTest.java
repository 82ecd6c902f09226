/*
 * Tests the web banner page, the actions in its bottom bar and the address map page against the
 * local test server. banner() opens BannerDetailActivity with a URL, title, area id, phone number
 * and a date range. The tests compare the views, started intents, dialogs and toasts with what the
 * page should show.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web banner or activity page (book nearby, call the assistant), the assistant, and the community's
 * address on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAndMapTest {

    /**
     * Starts the local server once, before this class's tests.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * An area id and phone number of null stand for a plain news page with no booking target.
     */
    private static BannerDetailActivity banner(String url, String areaId, String tel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "洱海骑行周");
        intent.putExtra("areaId", areaId);
        intent.putExtra("tel", tel);
        intent.putExtra("startDay", BookFixtures.day(7));
        intent.putExtra("endDay", BookFixtures.day(9));
        return Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
    }

    @Test
    public void activityPageBooksNearbyAndCallsTheAssistant() {
        // The page URL points at the local server, and the same URL is fetched at the end of this
        // test.
        String url = TestSupport.server().baseUrl() + "book-page?name=ride";
        BannerDetailActivity page = banner(url, "101", "0872-2345678");
        assertEquals("洱海骑行周", ((TextView) page.findViewById(R.id.Title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl());
        // With both an area id and a phone number, the bottom bar with booking and calling is
        // shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());

        page.findViewById(R.id.rl_book_nearby).performClick();
        Intent nearby = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), nearby.getComponent().getClassName());
        // The nearby-booking intent carries the page's area id and start day on to
        // CommunityDetailActivity.
        assertEquals("101", nearby.getStringExtra("areaId"));
        assertEquals(BookFixtures.day(7), nearby.getStringExtra("startDay"));

        page.findViewById(R.id.rl_connect_assist).performClick();
        // Calling first asks for confirmation; only tapping the confirm button starts ACTION_CALL
        // with a tel: URI.
        TestSupport.clickInLatestDialog("确定");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0872-2345678"), call.getData());

        // the page itself comes from the server
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("管家随行"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newsPageHasNoBottomBarAndAHouseUnderUpdateSaysSo() {
        BannerDetailActivity news = banner(TestSupport.server().baseUrl() + "book-page?name=erhai", null, null);
        // With no area id or phone number, the bottom bar is gone.
        assertEquals(View.GONE, news.findViewById(R.id.ll_bottom).getVisibility());

        // Area id "0" makes nearby booking show the "house list updating" toast instead of opening
        // a community.
        BannerDetailActivity updating = banner(TestSupport.server().baseUrl() + "book-page?name=tea", "0", "0872-2345678");
        updating.findViewById(R.id.rl_book_nearby).performClick();
        assertEquals("房源正在更新中……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheAddressOnTheMap() {
        ActivityController<AddressDetailActivity> page = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class)
                        .putExtra("lan", "25.694000").putExtra("lon", "100.164000")).setup();
        AddressDetailActivity map = page.get();
        TestSupport.settle();
        assertEquals("地址详情", ((TextView) map.findViewById(R.id.Title)).getText().toString());
        // The address comes from a reverse geocode of the given coordinates, and one marker
        // overlay is added.
        assertEquals("云南省大理白族自治州大理市大理古城", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(1, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());
        // closing the page releases its map and geocoder: a late answer no longer reaches it
        page.pause().stop().destroy();
        // A geocode request sent after destroy must not add a marker, so the overlay count stays
        // at 0.
        map.mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(25.694, 100.164)));
        TestSupport.settle();
        assertEquals(0, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());

        // Coordinates of (0.5, 0.5) give no geocode result, so the page shows the no-result toast.
        AddressDetailActivity nowhere = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class)
                        .putExtra("lan", "0.5").putExtra("lon", "0.5")).setup().get();
        TestSupport.settle();
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
    }
}

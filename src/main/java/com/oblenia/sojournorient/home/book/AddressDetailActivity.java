/*
 * Shows a map location for coordinates passed in the launching intent, together with the street
 * address found for it. onCreate reads the "lan" and "lon" extras, takes the map from the bound
 * MapView, and creates a GeoCoder with this activity as its listener. It then starts a reverse
 * geocode, whose answer arrives in onGetReverseGeoCodeResult; that method places a marker, centers
 * the map and fills in the address text. The map view is kept in step with the activity's resume,
 * pause and destroy calls.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;

/**
 * @desc 地址详情页
 */
public class AddressDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;

    /**
     * Coordinates from the intent, kept as strings until getLocationDecode parses them.
     */
    String lan;
    String lon;

    BaiduMap mBaiduMap = null;

    GeoCoder mSearch = null;

    /**
     * The coordinates travel as strings. When the LatLng is built, lan is used as latitude and lon
     * as longitude.
     */
    public static void jumpToAddressDetailActivity(Context context, String lan, String lon) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra("lan", lan);
        intent.putExtra("lon", lon);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        Title.setText("地址详情");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lan = getIntent().getStringExtra("lan");
        lon = getIntent().getStringExtra("lon");
        mBaiduMap = bmapView.getMap();
        mSearch = GeoCoder.newInstance();
        // The listener has to be set before getLocationDecode runs so the reverse geocode answer
        // reaches onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);
        getLocationDecode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The geocoder and the map are released before super.onDestroy.
        mSearch.destroy();
        bmapView.onDestroy();
        super.onDestroy();
    }

    private void getLocationDecode() {
        // If either extra is missing, nothing is looked up, so the map keeps its default view and
        // the address text stays unset.
        if (lan == null || lon == null) return;
        // The strings are parsed as floats, so text that is not a number throws
        // NumberFormatException here.
        LatLng ptCenter = new LatLng(Float.valueOf(lan), Float.valueOf(lon));
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /**
     * Only reverse geocoding is requested, so forward geocode results are not used.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first leaves a single marker on the map. The location returned in the
            // result, not the raw input, is used for both the marker and the center.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_marka)));
            // Zoom is limited to levels 10 through 18 before the map is moved.
            mBaiduMap.setMaxAndMinZoomLevel(18, 10);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng
                    (result.getLocation()));
            tvAddress.setText(result.getAddress());
        } else {
            // A null result or any error code shows a long toast and leaves the map and address
            // unchanged.
            Toast.makeText(AddressDetailActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Shows the detail page of a community listing inside a pull-to-next container. The constructor
 * copies the house description, phone number and coordinate string from a search result.
 * onBindView fills the layout, sets the pull prompts and starts a reverse geocode of the
 * coordinates. The geocoder then calls back into onGetReverseGeoCodeResult, which marks the spot
 * on the map and shows the address. onBindView sets mMapView, scrollView and mSearch, which the
 * resume and pause hooks and the callbacks rely on.
 */
package com.oblenia.sojournorient.home.book.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.oblenia.sojournorient.home.book.AddressDetailActivity;
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.GeneralDialog;
import com.oblenia.sojournorient.widget.pulltonextlayout.PromptEntity;
import com.oblenia.sojournorient.widget.pulltonextlayout.PullToNextView;
import com.oblenia.sojournorient.widget.pulltonextlayout.model.PullToNextModel;

public class CommunityDetailSecondModel extends PullToNextModel implements OnGetGeoCoderResultListener {
    private String TAG = "ScrollViewModel";
    @Bind(R.id.shuoming_content)
    TextView shuomingContent;//说明内容
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.ll_lvjudi_des)
    RelativeLayout llLvjudiDes;
    @Bind(R.id.tv_house_owner_des)
    TextView tvHouseOwnerDes;
    @Bind(R.id.tv_connect_room_manager)
    TextView tvConnectRoomManager;
    @Bind(R.id.rl_house_owner_des)
    RelativeLayout rlHouseOwnerDes;

    @Bind(R.id.lvjudi_map)
    TextView lvjudiMap;
    @Bind(R.id.ll_lvjudi_map)
    RelativeLayout llLvjudiMap;
    @Bind(R.id.bmapView)
    MapView bmapView;

    @Bind(R.id.sv_content)
    ScrollView svContent;

    /**
     * These are copied in the constructor: lvjudiDes fills the description view, houseTel drives
     * the call dialog, and maps holds the coordinates as two comma-separated numbers.
     */
    private String lvjudiDes = "";
    private String houseTel = "";
    private String maps = "";
    /**
     * getLocationDecode sets this and the address click handler reads it later, so the handler
     * passes the same two strings that were geocoded.
     */
    String[] loc;

    public GeoCoder mSearch = null; // 搜索模块
    public BaiduMap mBaiduMap = null;
    public MapView mMapView = null;

    private ScrollView scrollView;
    private TextView tvAddress;
    GeneralDialog generalDialog;
    /**
     * Used only in log lines, to tell page instances apart.
     */
    private int index;

    /**
     * All three values are read once from the entity's house info; if getData() or getHouse_info()
     * returns null, construction throws a NullPointerException here.
     */
    public CommunityDetailSecondModel(int index, RoomSearchResultEntity roomSearchResultEntity) {
        this.index = index;
        lvjudiDes = roomSearchResultEntity.getData().getHouse_info().getDesc();
        houseTel = roomSearchResultEntity.getData().getHouse_info().getHouse_tel();
        maps = roomSearchResultEntity.getData().getHouse_info().getMap();

    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        Log.e(TAG, "onCreate   " + index);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.activity_community_detail_second_part;
    }

    @Override
    public void onBindView(int position, View v, PullToNextView pullToNextView) {
        ButterKnife.bind(v);
        // Every pull direction shows the same prompt text, while the first-page and no-more-data
        // prompts are blank.
        PromptEntity p = new PromptEntity();
        p.setNoMoreDatePtn("");
        p.setTheFirstPtn("");
        p.setPullDownToPreviousPtn("查看详情");
        p.setPullUpToNextPtn("查看详情");
        p.setReleaseToNextPtn("查看详情");
        p.setReleaseToPreviousPtn("查看详情");
        pullToNextView.setPromptEntity(p);
        scrollView = (ScrollView) v.findViewById(R.id.sv_content);
        //找到对应地址控件
        tvAddress = (TextView) v.findViewById(R.id.tv_address);
        mMapView = (MapView) v.findViewById(R.id.bmapView);
        // mMapView and mBaiduMap are replaced on every bind, so later lifecycle calls and geocode
        // callbacks act on the most recently bound view.
        mBaiduMap = mMapView.getMap();
        // A new GeoCoder is created on every bind, and the previous bind's one is destroyed. Its
        // results come back to onGetGeoCodeResult or onGetReverseGeoCodeResult here.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        tvHouseOwnerDes = (TextView) v.findViewById(R.id.tv_house_owner_des);
        tvHouseOwnerDes.setText(lvjudiDes);

        tvConnectRoomManager = (TextView) v.findViewById(R.id.tv_connect_room_manager);
        // The click reads houseTel at tap time; an empty number shows a toast instead of the
        // dialog.
        tvConnectRoomManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtil.isEmpty(houseTel)) {
                    showPhoneDialog(houseTel);
                } else {
                    ToastUtil.shortShow("抱歉，未获取到电话");
                }
            }
        });
        //在地图上标记指定位置
        getLocationDecode();
        Log.e(TAG, "onBindView   " + index);
    }

    //解析坐标到地址
    private void getLocationDecode() {
        // Expects maps in the form "31.23,121.47". Splitting on the comma gives exactly two parts,
        // read as latitude then longitude, so the point becomes LatLng(31.23, 121.47). Any other
        // number of parts skips the lookup without notice, and a part that is not a number makes
        // Float.valueOf throw NumberFormatException.
        if (!TextUtil.isEmpty(maps)) {
            loc = maps.split(",");
            if (loc != null && loc.length == 2) {
                LatLng ptCenter = new LatLng(Float.valueOf(loc[0]), Float.valueOf(loc[1]));
                // The request is asynchronous, and the answer arrives in onGetReverseGeoCodeResult
                // through the listener set in onBindView.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(ptCenter));
            }
        }
    }

    private void showPhoneDialog(String phonenum) {
        // The dialog is built once and reused, so the number shown and dialed is the one passed on
        // the first call; every call here passes the same houseTel.
        if (generalDialog == null) {
            generalDialog = new GeneralDialog(mContext).builder()
                    .setMsg(phonenum)
                    .setTitle("确定要拨打以下电话？")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_CALL places the call without showing a dialer screen, which
                            // Android permits only when the app holds the CALL_PHONE permission.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenum));
                            mContext.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
        generalDialog.show();
    }

    @Override
    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
        super.onResumeView(position, view, pullToNextView);
        // The Baidu MapView must be told about resume and pause to manage its rendering;
        // onPauseView makes the matching onPause call.
        mMapView.onResume();
        // pageScroll with FOCUS_UP moves the content up by one page each time the page comes back
        // into view.
        if (scrollView != null)
            scrollView.pageScroll(View.FOCUS_UP);
        Log.e(TAG, "onResumeView   " + index);
    }

    @Override
    public void onUnBindView(int position, View view, PullToNextView pullToNextView) {
        super.onUnBindView(position, view, pullToNextView);
        Log.e(TAG, "onUnBindView   " + index);
    }


    @Override
    public void onPauseView(int position, View view, PullToNextView pullToNextView) {
        super.onPauseView(position, view, pullToNextView);
        mMapView.onPause();
        Log.e(TAG, "onPauseView   " + index);
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        Log.e(TAG, "userVisibleHint" + userVisibleHint + "   " + index);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Handles answers to forward geocode requests on mSearch, while the reverse requests from
        // getLocationDecode go to onGetReverseGeoCodeResult. On success it replaces all overlays
        // with one marker, centers the map there and shows the coordinates in a toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有解析到结果
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        } else {
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_marka)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(result.getLocation()));
            String strInfo = String.format("纬度：%f 经度：%f",
                    result.getLocation().latitude, result.getLocation().longitude);
            Toast.makeText(mContext, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves both the map and the address
        // text unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有解析到结果
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        } else {
            // Clearing first leaves a single marker even after repeated binds; zoom is then
            // limited to levels 10 through 18 before the map centers on the point.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_marka)));
            mBaiduMap.setMaxAndMinZoomLevel(18, 10);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(result.getLocation()));
            // tvAddress shows the readable address. Tapping it opens AddressDetailActivity with
            // the raw latitude and longitude strings from loc, not with the geocoded point.
            tvAddress.setText(result.getAddress());
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressDetailActivity.jumpToAddressDetailActivity(mContext, loc[0], loc[1]);
                }
            });

        }
    }
}

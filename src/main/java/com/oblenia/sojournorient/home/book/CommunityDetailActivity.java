/*
 * Shows the details of one housing area as two pages in a pull-to-next layout. The launcher packs
 * the search parameters into intent extras. onCreate reads them, shows the area name and fires one
 * async search sorted by ascending price. A response that has the needed data adds a first and
 * second page model to list and shows the map button only when a coordinate pair exists. It also
 * installs the adapter and a listener that records the selected page in currentItem, which
 * onResume uses to re-select that page. onDestroy releases the map view and search object held by
 * the second model.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;
import com.oblenia.sojournorient.home.book.model.CommunityDetailFirstModel;
import com.oblenia.sojournorient.home.book.model.CommunityDetailSecondModel;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.widget.pulltonextlayout.OnItemSelectListener;
import com.oblenia.sojournorient.widget.pulltonextlayout.PullToNextLayout;
import com.oblenia.sojournorient.widget.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.oblenia.sojournorient.widget.pulltonextlayout.model.PullToNextModel;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by jumpToCommunityDetailActivity and getIntentData, so the writer and
     * reader must use the same strings.
     */
    private static String AREANAME = "areaName";
    private static String AREAID = "areaId";
    private static String STARTDAY = "startDay";
    private static String ENDDAY = "endDay";
    private static String HOUSETYPE = "houseType";

    /**
     * Sent as the "price" parameter to pick the sort order; this class only ever sends ASC.
     */
    public static String ASC = "asc";
    public static String DESC = "desc";

    private String areaName;
    private String areaId;
    private String startDay;
    private String endDay;
    private String houseType;

    /**
     * Each page model takes the next value by post-increment, so the first page gets 0 and the
     * second 1; another search would continue at 2 and append to list.
     */
    private int currentIndex = 0;

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;

    @Bind(R.id.pullToNextLayout)
    PullToNextLayout pullToNextLayout;

    private PullToNextModelAdapter adapter;
    KProgressHUD hud;

    CommunityDetailFirstModel communityDetailFirstModel;
    CommunityDetailSecondModel communityDetailSecondModel;

    /**
     * Created in onCreate before the search so the response callback can append the two pages to
     * it.
     */
    public List<PullToNextModel> list;

    /**
     * Starts the screen without a request code; any argument passed as null arrives as a null
     * extra.
     */
    public static void jumpToCommunityDetailActivity(Context context, String areaName, String areaId, String startDay, String endDay, String houseType) {
        Intent in = new Intent(context, CommunityDetailActivity.class);
        in.putExtra(AREANAME, areaName);
        in.putExtra(AREAID, areaId);
        in.putExtra(STARTDAY, startDay);
        in.putExtra(ENDDAY, endDay);
        in.putExtra(HOUSETYPE, houseType);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the title and the search, since both read the fields it fills.
        getIntentData();
        // A missing area name shows as empty; a successful response later replaces the title with
        // the house name.
        Title.setText((areaName == null) ? "" : areaName);

        list = new ArrayList<>();

        getSerchResultData(ASC);

    }

    /**
     * Last page index reported by the select listener; with two pages it is 0 or 1.
     */
    private int currentItem = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after a successful response, so before that there is no page to
        // restore.
        if (adapter != null) {
            if (currentItem == 0) {
                // Sets the other page first and then the saved one, so the final call changes the
                // page instead of repeating the current index.
                pullToNextLayout.setCurrentItem(1);
                pullToNextLayout.setCurrentItem(0);
                return;
            }
            if (currentItem == 1) {
                pullToNextLayout.setCurrentItem(0);
                pullToNextLayout.setCurrentItem(1);
                return;
            }
        }
    }

    private void getSerchResultData(String sort) {
        // Cancellable spinner; the error path dismisses it, and so does the success branch once
        // the pages are built.
        hud = KProgressHUD.create(CommunityDetailActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("搜索中...")
                .setCancellable(true);
        hud.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("house_area_id", areaId);
        map.put("start_day", startDay);
        map.put("end_day", endDay);
        map.put("house_type", houseType);
        // The sort argument travels as the "price" query value, for example "asc".
        map.put("price", sort);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SEARCH_HOUSE_RESULT, map), new OkHttpClientManager.ResultCallback<RoomSearchResultEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                hud.dismiss();
            }

            @Override
            public void onResponse(final RoomSearchResultEntity response) {
                // All five values must be non-null before any page is built; any other response
                // leaves the screen as it is.
                if (response != null && response.getData() != null && response.getData().getSelect() != null && response.getData().getSelect().getSelect_house_num() != null && response.getData().getSelect().getSelect_house_position() != null) {
                    if (response.getData().getHouse_info().getMap() != null) {
                        // For "31.2,121.4" split gives two parts, and the button opens the address
                        // screen with "31.2" and "121.4"; a value without a comma gives one part
                        // and the button stays hidden.
                        final String[] loc = response.getData().getHouse_info().getMap().split(",");
                        // the map button is only shown for a "lat,lng" pair
                        if (loc != null && loc.length == 2) {
                            BtnCommit.setVisibility(View.VISIBLE);
                            BtnCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddressDetailActivity.jumpToAddressDetailActivity(CommunityDetailActivity.this, loc[0], loc[1]);
                                }
                            });
                        }
                    }

                    // The first page also gets the search parameters; the second gets only the
                    // response.
                    communityDetailFirstModel = new CommunityDetailFirstModel(currentIndex++, areaId, houseType, startDay, endDay, response);
                    list.add(communityDetailFirstModel);

                    communityDetailSecondModel = new CommunityDetailSecondModel(currentIndex++, response);
                    list.add(communityDetailSecondModel);

                    Title.setText(response.getData().getHouse_info().getHouse_name());

                    // The adapter is built only after both models are in list, so the layout sees
                    // both pages at once.
                    adapter = new PullToNextModelAdapter(CommunityDetailActivity.this, list);
                    pullToNextLayout.setAdapter(adapter);
                    pullToNextLayout.setOnItemSelectListener(new OnItemSelectListener() {
                        @Override
                        public void onSelectItem(int position, View view) {
                            currentItem = position;
                        }
                    });
                    hud.dismiss();

                }

            }
        });

    }

    /**
     * Any extra the caller did not set is read as null.
     */
    private void getIntentData() {
        areaName = getIntent().getStringExtra(AREANAME);
        areaId = getIntent().getStringExtra(AREAID);
        startDay = getIntent().getStringExtra(STARTDAY);
        endDay = getIntent().getStringExtra(ENDDAY);
        houseType = getIntent().getStringExtra(HOUSETYPE);
    }

    @Override
    protected void onDestroy() {
        // Each check guards against a search that never succeeded, since the second model only
        // exists after one; the map view and search are released before super.onDestroy.
        if (communityDetailSecondModel != null && communityDetailSecondModel.mMapView != null)
            communityDetailSecondModel.mMapView.onDestroy();
        if (communityDetailSecondModel != null && communityDetailSecondModel.mSearch != null)
            communityDetailSecondModel.mSearch.destroy();
        super.onDestroy();
    }
}

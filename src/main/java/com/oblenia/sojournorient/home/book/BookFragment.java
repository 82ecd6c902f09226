/*
 * Runs a booking home screen: a pull-to-refresh list of shop entries with an image banner at its
 * top, and a search bar where the user picks a destination, a date range and a house type, then
 * opens a community detail screen. onCreateView wires the views and starts three asynchronous GET
 * requests. The index response fills the banner and the first page of the list. The destination
 * and house type responses are kept in fields that feed the popups later. A header pull resets
 * paging and reloads the index, and a footer pull fetches the next page and appends it to
 * mTotalList, which the list adapter shares. The popups write areaId, areaName, startDay, endDay
 * and houseType, and a search click goes ahead only when all five are non-empty.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.adapter.AreaHouseSecondAdapter;
import com.oblenia.sojournorient.home.book.adapter.BookFragmentListAdapter;
import com.oblenia.sojournorient.home.book.adapter.HouseStyleAdapter;
import com.oblenia.sojournorient.home.book.adapter.NetworkImageHolderView;
import com.oblenia.sojournorient.home.book.adapter.SelectDestationAdapter;
import com.oblenia.sojournorient.home.book.callback.IGetNameCallback;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.home.book.entity.AreaHouseSecondEntity;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;
import com.oblenia.sojournorient.home.book.entity.IndexEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener for the four search bar rows, and both the header and the
 * footer listener of the PullToRefreshView.
 */
public class BookFragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {


    /**
     * Lives in the list header view, not in the fragment layout. onResume starts its auto-turning
     * and onPause stops it.
     */
    private ConvenientBanner convenientBanner;

    /**
     * A ListView whose first row is the banner header. Item click handlers therefore read rows
     * through parent.getItemAtPosition, which allows for the header row.
     */
    private ListView recyclerView;
    /**
     * Created by the first response that carries a non-null shop list. From then on it holds the
     * same mTotalList instance that paging appends to.
     */
    BookFragmentListAdapter adapter;
    private int PAGESIZE = 10;
    /**
     * Page number of a fresh load. getRefreshAndMoreData sends a response for this page through
     * initIndexListview instead of appending it.
     */
    private int FIRST = 0;
    /**
     * Number of the last page requested. A footer pull increments it before the request, and an
     * empty page or a failed request decrements it again, so the next pull asks for the same page
     * number.
     */
    private int mIndex = FIRST;
    /**
     * Rows from every page loaded so far. Clearing it empties the visible list once the adapter is
     * notified.
     */
    List<IndexEntity.DataEntity.ShopListEntity> mTotalList = new ArrayList<>();
    private PullToRefreshView mainFresh;
    private List<IndexEntity.DataEntity.BannerEntity> networkImages;

    /**
     * Index of the row that was last before a footer load. setDataForMore scrolls back to it, so
     * the user stays where the new rows begin.
     */
    private int prePos;
    LinearLayout llDestation, llTime, llHouseStyle;

    TextView tvDestation, tvTime, tvHouseStyle;
    KProgressHUD hud;
    /**
     * Null until the destination request succeeds. onClick treats null as "not loaded" and fetches
     * again instead of opening the popup.
     */
    AreaHouseEntity areaHouseEntity;
    /**
     * Same rule as areaHouseEntity, for the house type popup.
     */
    HouseStyleEntity houseStyleEntity;
    TextView tvTitle, tvCommit;
    private CalendarPickerView calendar;//时间选择控件

    private EditText etSelectDestation;
    private TextView tvSelectDestationTitle;
    private ImageView ivClear;
    private ListView lvDestation;

    /**
     * Rebuilt on every opening of the date picker. The confirm and cancel handlers dismiss
     * whichever instance is current.
     */
    PopupWindow calenderPopupWindow;

    private TextView tvCancle;
    ListView lvSelectHouseStyle;
    TextView tvHouseStyleCancle;


    PopupWindow destationPopupWindow;
    PopupWindow houseStylePopupWindow;
    LinearLayout llSearch;

    /**
     * Set either from the preloaded destination list or from a keyword search result. The search
     * click needs both id and name.
     */
    private String areaId = "";
    private String areaName = "";

    /**
     * Dates selected in the calendar, replaced by the picker's selection on each tap. Opening the
     * popup again does not clear it.
     */
    List<Date> dateList = new ArrayList<>();
    /**
     * Short month-day form, used only in the label on the time row.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    /**
     * Full year-month-day form, used for startDay and endDay, which the search passes on.
     */
    private SimpleDateFormat simpleDateFormatOnly = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stay empty until the calendar's confirm button runs with at least one date selected.
     */
    private String startDay = "";
    private String endDay = "";

    TextView tvSelectHouseStyleTitle;
    /**
     * House type code from the chosen house style entry. The row shows the style name, and the
     * search sends this code.
     */
    String houseType = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment layout holds the list and the search bar. The header is inflated on its own
        // with no parent, because addHeaderView attaches it.
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        View headView = View.inflate(getActivity(), R.layout.fragment_book_headview, null);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.contentBanner);


        mainFresh = (PullToRefreshView) view.findViewById(R.id.main_fresh);
        mainFresh.setOnHeaderRefreshListener(BookFragment.this);
        mainFresh.setOnFooterRefreshListener(BookFragment.this);
        recyclerView = (ListView) view.findViewById(R.id.recycler_view);
        // The header is added here, before initIndexListview sets any adapter, because older
        // ListView versions accept header views only before setAdapter.
        recyclerView.addHeaderView(headView);

        llDestation = (LinearLayout) view.findViewById(R.id.ll_destation);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        llHouseStyle = (LinearLayout) view.findViewById(R.id.ll_house_style);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        llDestation.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llHouseStyle.setOnClickListener(this);
        tvDestation = (TextView) view.findViewById(R.id.tv_destation);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvHouseStyle = (TextView) view.findViewById(R.id.tv_house_style);

        // The three requests run in parallel. The destination and house type popups refuse to open
        // until their own response has arrived: while the entity is null, onClick asks for it again.
        getIndexData();
        getAreaHouseData();
        getSelectHouseStyle();

        return view;
    }

    /**
     * 房型
     */
    private void getSelectHouseStyle() {
        // No query parameters. The URL is built from the endpoint alone.
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SELECT_HOUSE_STYLE
                , params), new OkHttpClientManager.ResultCallback<HouseStyleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                // The field stays null on failure, so the next tap on the house type row sends the
                // request again.
                ToastUtil.shortShow("加载失败，请重试");
            }

            @Override
            public void onResponse(HouseStyleEntity response) {
                // Only stored here. showHouseStylePop builds its list from this field when the row
                // is tapped.
                houseStyleEntity = response;
            }
        });
    }

    /**
     * 目的地
     */
    private void getAreaHouseData() {
        HashMap<String, String> params = new HashMap<>();
        // The initial list is requested with type set to "1". queryAreaHouse sends a keyword
        // instead and parses a different entity.
        params.put("type", "1");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SELECT_DESTATION
                , params), new OkHttpClientManager.ResultCallback<AreaHouseEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("加载失败，请重试");
            }

            @Override
            public void onResponse(AreaHouseEntity response) {
                areaHouseEntity = response;
            }
        });
    }

    private void getIndexData() {
        // Cancellable, so the user can close the spinner, but the request keeps running and its
        // callback still updates the list.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true);
        hud.show();
        // The index call always loads the first page from scratch, so earlier rows are dropped
        // before the request, and the list is told so.
        mTotalList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // No page parameter is sent, and getRefreshAndMoreData routes a page-FIRST reply through
        // the same initIndexListview path.
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.INDEX, params), new OkHttpClientManager.ResultCallback<IndexEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                // Both pull indicators are stopped because this load runs from onCreateView and
                // from a header pull.
                stopAllRefresh();
                hud.dismiss();
            }

            @Override
            public void onResponse(IndexEntity response) {
                Log.e("lz", response + "~~~");
                hud.dismiss();
                stopAllRefresh();
                // The spinner and the pull indicators are stopped before this check, so an empty
                // or null body never leaves them showing.
                if (response == null || response.getData() == null) {
                    return;
                }
                //放广告
                initBannerView(response);
                //设置列表数据
                initIndexListview(response);

            }
        });
    }

    /**
     * 广告
     */
    private void initBannerView(final IndexEntity response) {
        // With no banner in the response, the banner keeps whatever pages it already showed.
        if (response.getData().getBanner() != null) {
            // Kept in a field so the click listener can look up the tapped entry by its position.
            networkImages = response.getData().getBanner();
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }

            }, networkImages)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            IndexEntity.DataEntity.BannerEntity bannerEntity = networkImages.get(position);
                            // Banner entries without a link ignore taps.
                            if (!TextUtil.isEmpty(bannerEntity.getHref_url())) {
                                // A "news" entry opens the detail screen with only its link and
                                // title. Any other type also passes area id, phone and stay dates.
                                if (bannerEntity.getType().equals("news")) {
                                    BannerDetailActivity.jumpToBannerDetailActivity(getActivity(), bannerEntity.getHref_url()
                                            ,bannerEntity.getTitle());

                                } else {
                                    BannerDetailActivity.jumpToBannerDetailActivity(getActivity(), bannerEntity.getHref_url()
                                            , bannerEntity.getArea_id(), bannerEntity.getTel(), bannerEntity.getStart_day(), bannerEntity.getEnd_day(), bannerEntity.getTitle());
                                }


                            }

                        }
                    });

        }
    }

    /**
     * 列表
     */
    private void initIndexListview(IndexEntity response) {
        // The callback can arrive after the fragment is detached. getActivity is then null and the
        // response is dropped.
        if (getActivity() == null) {
            return;
        }
        if (response.getData().getShop_list() != null) {

            // Appends, but getIndexData cleared mTotalList before the request, so after this the
            // list holds just this page.
            mTotalList.addAll(response.getData().getShop_list());
            // The first filled response creates the adapter and the row click routing. Later
            // responses hand the same list to setmList.
            if (adapter == null) {
                adapter = new BookFragmentListAdapter(getActivity(), mTotalList);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IndexEntity.DataEntity.ShopListEntity bean = (IndexEntity.DataEntity.ShopListEntity) parent.getItemAtPosition(position);
                        // Rows are routed by their type string. A "room" row opens room detail,
                        // "area" opens community detail with empty name and house type, and
                        // "activity" and "new" open the banner detail screen. Any other type does
                        // nothing.
                        if (bean.getType().equals("room")) {
                            RoomDetailActivity.jumpToRoomDetailActivity(getActivity(), bean.getRoom_id(), bean.getStart_day(), bean.getEnd_day());
                        } else if (bean.getType().equals("area")) {
                            CommunityDetailActivity.jumpToCommunityDetailActivity(getActivity(), "", bean.getArea_id(), bean.getStart_day(), bean.getEnd_day(), "");
                        } else if (bean.getType().equals("activity")) {
                            BannerDetailActivity.jumpToBannerDetailActivity(getActivity(), bean.getHref_url()
                                    , bean.getArea_id(), bean.getTel(), bean.getStart_day(), bean.getEnd_day(), bean.getTitle());
                        } else if (bean.getType().equals("new")) {
                            BannerDetailActivity.jumpToBannerDetailActivity(getActivity(), bean.getHref_url()
                                    , bean.getTitle());
                        }

                    }
                });

            } else {
                adapter.setmList(mTotalList);
            }
            // A fresh load always scrolls back to the top.
            recyclerView.setSelection(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Turns the banner page every 5000 milliseconds while the fragment is resumed.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();

    }

    /**
     * Stops both indicators whichever pull started the load, so neither one keeps spinning.
     */
    private void stopAllRefresh() {
        stopRefresh();
        stopLoadMore();
    }

    private void stopRefresh() {
        if (mainFresh != null) {
            mainFresh.onHeaderRefreshComplete();
        }
    }

    private void stopLoadMore() {
        if (mainFresh != null) {
            mainFresh.onFooterRefreshComplete();
        }
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With 10 rows loaded, prePos becomes 9, the last existing row.
        prePos = mTotalList.size() - 1;
        // Pre-increment: with mIndex at 0 this sets it to 1 and requests page 1.
        getRefreshAndMoreData(++mIndex);
    }

    /**
     * 请求更多
     */
    private void getRefreshAndMoreData(final int index) {
        HashMap<String, String> params = new HashMap<>();
        // The page number goes into the query as a string.
        params.put("page", index + "");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.INDEX, params), new OkHttpClientManager.ResultCallback<IndexEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment from onFooterRefresh, so the next footer pull asks for the
                // same page again.
                mIndex--;
                stopAllRefresh();
            }

            @Override
            public void onResponse(IndexEntity response) {
                Log.e("lz~~~", response + "");
                stopAllRefresh();
                if (response == null || response.getData() == null) {
                    return;
                }
                // A page-FIRST reply replaces content through the fresh-load path. Any other page
                // is appended.
                if (index == FIRST) {
                    initIndexListview(response);
                } else {
                    setDataForMore(response);
                }

            }
        });
    }

    private void setDataForMore(IndexEntity response) {
        // As in initIndexListview: a page that arrives after the fragment has left is dropped.
        if (getActivity() == null) {
            return;
        }
        if (response.getData().getShop_list() != null) {

            // An empty page rolls mIndex back and shows a "no more data" toast. The list keeps its
            // rows, and the scroll to prePos below still runs.
            if (response.getData().getShop_list().size() == 0) {
                mIndex--;
                ToastUtil.shortShow(getString(R.string.have_no_more_data));
            } else {
                mTotalList.addAll(response.getData().getShop_list());
            }
            // The adapter can still be null if a footer page arrives before any index response
            // created one.
            if (adapter == null) {
                adapter = new BookFragmentListAdapter(getActivity(), mTotalList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setmList(mTotalList);
            }
            // Returns the view to the row that was last before the load. If mTotalList held 10
            // rows, that is prePos 9.
            recyclerView.setSelection(prePos);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets paging before the reload. getIndexData clears mTotalList again and also notifies
        // the adapter.
        mIndex = FIRST;
        mTotalList.clear();
        getIndexData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // Checked in order: destination, then dates, then house type. The first missing
                // value shows its toast and stops the search.
                if (TextUtil.isEmpty(areaId) || TextUtil.isEmpty(areaName)) {
                    ToastUtil.shortShow("请选择旅居目的地");
                    return;
                }
                if (TextUtil.isEmpty(startDay) || TextUtil.isEmpty(endDay)) {
                    ToastUtil.shortShow("请选择旅居时间");
                    return;
                }
                if (TextUtil.isEmpty(houseType)) {
                    ToastUtil.shortShow("请选择房型");
                    return;
                }
                CommunityDetailActivity.jumpToCommunityDetailActivity(getActivity(), areaName, areaId, startDay, endDay, houseType);

                break;
            case R.id.ll_destation://目的地
                // If the destination list is not loaded, the tap only requests it again. The user
                // must tap once more after it arrives.
                if (areaHouseEntity == null || areaHouseEntity.getData() == null) {
                    getAreaHouseData();
                    return;
                }
                // Every popup is anchored to llTime, but shown with Gravity.CENTER at offset 0,0,
                // so the anchor only supplies the window to attach to.
                showSelectDestationPop(llTime);


                break;
            case R.id.ll_time://时间

                // The calendar needs no server data, so this row opens its popup at once.
                showCalenderPop(llTime);

                break;
            case R.id.ll_house_style://房型
                if (houseStyleEntity == null || houseStyleEntity.getData() == null) {
                    getSelectHouseStyle();
                    return;
                }
                showHouseStylePop(llTime);

                break;
        }
    }

    private void showSelectDestationPop(View viewAnchor) {

        // A new view and window are built on each opening. The fields that point at its widgets
        // are replaced every time.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_destation, null);
        // Sized from the screen dimensions reported by DensityUtil, less fixed margins of 40 in
        // width and 200 in height.
        destationPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(getActivity()) - 40, DensityUtil.getHeightScreen(getActivity()) - 200);
        tvSelectDestationTitle = (TextView) view.findViewById(R.id.Title);
        tvSelectDestationTitle.setVisibility(View.VISIBLE);
        tvSelectDestationTitle.setText(getString(R.string.lvjudi_and_scenen));

        etSelectDestation = (EditText) view.findViewById(R.id.et_input_destation);
        // Every edit of the search text can start a keyword query, through EditChangedListener.
        etSelectDestation.addTextChangedListener(new EditChangedListener());

        lvDestation = (ListView) view.findViewById(R.id.lv_select_destation);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text sends no query, because EditChangedListener skips empty text.
                // The list keeps its last search result.
                etSelectDestation.setText("");
            }
        });
        tvCancle = (TextView) view.findViewById(R.id.BtnCancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destationPopupWindow.dismiss();
            }
        });
        // The first list comes from the preloaded destinations. A pick arrives through the
        // callback, not through an item click listener.
        SelectDestationAdapter selectDestationAdapter = new SelectDestationAdapter(getActivity(), areaHouseEntity.getData());
        selectDestationAdapter.setCallback(new IGetNameCallback() {
            @Override
            public void getDestationName(AreaHouseEntity.DataBean.ListBean bean) {
                destationPopupWindow.dismiss();
                // A null bean only closes the popup and leaves the chosen destination unchanged.
                if (bean != null) {
                    tvDestation.setText(bean.getName());
                    areaId = bean.getVillage_id();
                    areaName = bean.getName();
                }


            }
        });

        lvDestation.setAdapter(selectDestationAdapter);


        destationPopupWindow.setContentView(view);
        // Focusable plus outside-touchable lets a tap outside close the popup. PopupWindow only
        // handles that touch when a background drawable is set, which is why a transparent
        // ColorDrawable follows.
        destationPopupWindow.setFocusable(true);
        destationPopupWindow.setOutsideTouchable(true);
        destationPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        destationPopupWindow.setBackgroundDrawable(dw);
        destationPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        destationPopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);
    }


    //访问目的地
    private void queryAreaHouse(final String keyword) {
        HashMap<String, String> params = new HashMap<>();
        // Only the keyword is sent, with no "type", and the reply is parsed as
        // AreaHouseSecondEntity.
        params.put("keyword", keyword);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SELECT_DESTATION
                , params), new OkHttpClientManager.ResultCallback<AreaHouseSecondEntity>() {

            // Errors are ignored, so the list keeps its current content.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AreaHouseSecondEntity response) {
                // A reply for a keyword that is no longer the typed text is dropped.
                if (response == null || response.getData() == null || !keyword.equals(etSelectDestation.getText().toString())) {
                    return;
                }
                //设置数据
                AreaHouseSecondAdapter areaHouseSecondAdapter = new AreaHouseSecondAdapter(getActivity(), response.getData().getList());
                lvDestation.setAdapter(areaHouseSecondAdapter);
                lvDestation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AreaHouseSecondEntity.DataBean.ListBean listBean = (AreaHouseSecondEntity.DataBean.ListBean) parent.getItemAtPosition(position);
                        tvDestation.setText(listBean.getName());
                        areaId = listBean.getVillage_id();
                        areaName = listBean.getName();

                        destationPopupWindow.dismiss();

                    }
                });

            }
        });
    }

    /**
     * Only afterTextChanged acts. The other two methods are required by TextWatcher and stay
     * empty.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each non-empty change sends a request. Replies can arrive out of order, and
            // queryAreaHouse drops those whose keyword no longer matches the text.
            if (etSelectDestation.getText().toString() != null && !etSelectDestation.getText().toString().equals("")) {
                queryAreaHouse(etSelectDestation.getText().toString());
            }

        }
    }


    private void showCalenderPop(View viewAnchor) {
        // The view, window and picker are rebuilt on each opening, so the picker shows no
        // selection, while dateList still holds the earlier one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_date, null);
        tvTitle = (TextView) view.findViewById(R.id.Title);
        tvCommit = (TextView) view.findViewById(R.id.BtnCommit);
        tvCommit.setVisibility(View.VISIBLE);
        tvCommit.setText(getString(R.string.confirm));
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no dates the popup stays open and shows a toast. A single date gives the
                // same start and end day. A longer selection runs from its first date to its last.
                if (dateList.size() == 0) {
                    ToastUtil.shortShow("请选择入住时间和退房时间");
                } else if (dateList.size() == 1) {//只选了一天
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    endDay = simpleDateFormatOnly.format(dateList.get(0));
                    // The label is the first date's month and day, then the count of selected
                    // dates as nights. Three selected dates give "住3晚".
                    tvTime.setText(simpleDateFormat.format(dateList.get(0)) + "住" + dateList.size() + "晚");
                } else if (dateList.size() > 1) {
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    // The selected list runs in date order, so its last element is the end of the
                    // range.
                    endDay = simpleDateFormatOnly.format(dateList.get(dateList.size() - 1));
                    tvTime.setText(simpleDateFormat.format(dateList.get(0)) + "住" + dateList.size() + "晚");
                }
            }
        });
        tvTitle.setText(getString(R.string.select_lvju_time));

        calenderPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(getActivity()) - 40, DensityUtil.getHeightScreen(getActivity()) - 400);
        Calendar nextYear = Calendar.getInstance();
        // Selectable dates run from the current moment to one year ahead.
        nextYear.add(Calendar.YEAR, 1);
        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        // RANGE mode lets the user select a run of days, and getSelectedDates returns every day in
        // it.
        calendar.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Each selection replaces dateList with the picker's current list. Unselecting a
                // date is not handled.
                if(calendar.getSelectedDates().size()>=1){
                    dateList = calendar.getSelectedDates();
                }


            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        tvCancle = (TextView) view.findViewById(R.id.BtnCancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calenderPopupWindow.dismiss();
            }
        });


        calenderPopupWindow.setContentView(view);
        calenderPopupWindow.setFocusable(true);
        calenderPopupWindow.setOutsideTouchable(true);
        calenderPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        calenderPopupWindow.setBackgroundDrawable(dw);
        calenderPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        calenderPopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);
    }


    private void showHouseStylePop(View viewAnchor) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_housestyle, null);
        houseStylePopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(getActivity()) - 40, DensityUtil.getHeightScreen(getActivity()) - 200);
        tvSelectHouseStyleTitle = (TextView) view.findViewById(R.id.Title);
        tvSelectHouseStyleTitle.setText(getString(R.string.housestyle));

        lvSelectHouseStyle = (ListView) view.findViewById(R.id.lv_select_housestyle);

        tvHouseStyleCancle = (TextView) view.findViewById(R.id.BtnCancel);
        tvHouseStyleCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseStylePopupWindow.dismiss();
            }
        });

        // onClick has already checked that houseStyleEntity and its data are not null before this
        // popup opens.
        final HouseStyleAdapter houseStyleAdapter = new HouseStyleAdapter(getActivity(), houseStyleEntity.getData());
        lvSelectHouseStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HouseStyleEntity.DataBean bean = (HouseStyleEntity.DataBean) parent.getItemAtPosition(position);

                // The popup closes on any tap. A null row leaves the chosen house type unchanged.
                houseStylePopupWindow.dismiss();
                if (bean != null) {
                    tvHouseStyle.setText(bean.getName());
                    // The style name is shown on the row, and its house type code is kept for the
                    // search.
                    houseType = bean.getHouse_type();
                }

            }
        });
        lvSelectHouseStyle.setAdapter(houseStyleAdapter);
        houseStylePopupWindow.setContentView(view);
        houseStylePopupWindow.setFocusable(true);
        houseStylePopupWindow.setOutsideTouchable(true);
        houseStylePopupWindow.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        houseStylePopupWindow.setBackgroundDrawable(dw);
        houseStylePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        houseStylePopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);
    }


}

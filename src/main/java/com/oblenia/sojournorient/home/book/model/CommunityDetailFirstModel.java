/*
 * Drives one page of a pull-to-next screen listing a community's rooms. The constructor copies
 * banner images, filter options and room results out of a RoomSearchResultEntity; onBindView then
 * wires the page's views and fills them, and the resume and pause callbacks start and stop the
 * banner. Tapping the date, price, house-type or floor header opens a popup. Choosing a value
 * there, or tapping a house number or orientation item, updates one shared filter field and calls
 * getSerchResultData with all of them, so each new search keeps the other filters. The result's
 * flag then decides which of three result panels is shown.
 */
package com.oblenia.sojournorient.home.book.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.CommunityDetailActivity;
import com.oblenia.sojournorient.home.book.LookPhotoDetailActivity;
import com.oblenia.sojournorient.home.book.RoomDetailActivity;
import com.oblenia.sojournorient.home.book.adapter.HouseFloorAdapter;
import com.oblenia.sojournorient.home.book.adapter.HouseForwardAdapter;
import com.oblenia.sojournorient.home.book.adapter.HouseGvOneAdapter;
import com.oblenia.sojournorient.home.book.adapter.HouseHlvTwoAdapter;
import com.oblenia.sojournorient.home.book.adapter.HouseNumAdapter;
import com.oblenia.sojournorient.home.book.adapter.NetImageHolderViewForRoomDetail;
import com.oblenia.sojournorient.home.book.adapter.SearchHouseStyleAdapter;
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.HorizontalListView;
import com.oblenia.sojournorient.widget.common.XGridView;
import com.oblenia.sojournorient.widget.common.XListView;
import com.oblenia.sojournorient.widget.pulltonextlayout.PromptEntity;
import com.oblenia.sojournorient.widget.pulltonextlayout.PullToNextView;
import com.oblenia.sojournorient.widget.pulltonextlayout.model.PullToNextModel;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommunityDetailFirstModel extends PullToNextModel implements View.OnClickListener {

    /**
     * Panel selectors compared with the result flag: ONE shows the grid of matching rooms, TWO
     * shows the list of grouped rooms, and any other value shows the empty panel.
     */
    private static String ONE = "1";
    private static String TWO = "2";
    /**
     * Request code handed to LookPhotoDetailActivity when a banner image is tapped.
     */
    private static int REQUEST_CODE = 999;
    private String TAG = "ScrollViewModel";
    private ScrollView scrollView;
    @Bind(R.id.contentBanner)
    ConvenientBanner contentBanner;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.iv_date)
    ImageView ivDate;
    @Bind(R.id.rl_date)
    RelativeLayout rlDate;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Bind(R.id.rl_price)
    RelativeLayout rlPrice;
    @Bind(R.id.tv_huxing)
    TextView tvHuxing;
    @Bind(R.id.iv_huxing)
    ImageView ivHuxing;
    @Bind(R.id.rl_huxing)
    RelativeLayout rlHuxing;
    @Bind(R.id.tv_floor)
    TextView tvFloor;
    @Bind(R.id.iv_floor)
    ImageView ivFloor;
    @Bind(R.id.rl_floor)
    RelativeLayout rlFloor;
    @Bind(R.id.ll_pop_select)
    LinearLayout llPopSelect;
    @Bind(R.id.hl_build_number)
    HorizontalListView hlBuildNumber;
    @Bind(R.id.hl_build_forward)
    HorizontalListView hlBuildForward;
    private TextView tvSelectDestationTitle;
    @Bind(R.id.ll_build_select_region)
    LinearLayout llBuildSelectRegion;
    @Bind(R.id.ll_select_room)
    LinearLayout llSelectRoom;
    @Bind(R.id.gv_search_result_one)
    XGridView gvSearchResultOne;
    @Bind(R.id.rl_result_one)
    RelativeLayout rlResultOne;
    @Bind(R.id.tv_shuoming_content)
    TextView tvShuomingContent;
    @Bind(R.id.ll_event_content_des)
    LinearLayout llEventContentDes;
    @Bind(R.id.lv_search_result_two)
    XListView lvSearchResultTwo;
    @Bind(R.id.rl_result_two)
    RelativeLayout rlResultTwo;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.rl_result_three)
    RelativeLayout rlResultThree;
    @Bind(R.id.sv_content)
    ScrollView svContent;

    PopupWindow calenderPopupWindow;
    PopupWindow housePricePopupWindow;
    PopupWindow houseStylePopupWindow;
    PopupWindow houseFloorPopupWindow;
    ListView lvSelectHousePrice;
    ListView lvSelectHouseStyle;
    ListView lvSelectHouseFloor;
    private CalendarPickerView calendar;
    private TextView tvCancle;
    TextView tvTitle;
    TextView tvCommit;
    KProgressHUD hud;

    HouseForwardAdapter houseForwardAdapter;
    HouseNumAdapter houseNumAdapter;
    HouseGvOneAdapter houseGvOneAdapter;

    private int index;
    /**
     * Panel selector from the last search result. The constructor and each successful response
     * overwrite it, so the default is replaced before onBindView reads it.
     */
    private String flag = "-1";
    private String houseType ="";
    private ArrayList<String> networkImages=new ArrayList<String>();
    private List<String> houseNums = new ArrayList<>();
    private List<String> houseForwards = new ArrayList<>();
    private List<String> houseFloors = new ArrayList<>();
    /**
     * Room results come in two shapes: matchingBeans is a flat list for the grid, and
     * unmatchingBeans is a list of groups handed whole to HouseHlvTwoAdapter.
     */
    private List<List<RoomSearchResultEntity.DataBean.RoomListBean>> unmatchingBeans=new ArrayList<>();
    private List<RoomSearchResultEntity.DataBean.RoomListBean> matchingBeans=new ArrayList<>();
    private List<RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean> houseStyles=new ArrayList<>();
    /**
     * Current filter values. An empty value is left out of the request, except mSort, which is
     * always sent as price. mHousePrice only keeps the label shown in tvPrice.
     */
    private String mHouseNum = "";
    String houseForward ="";
    private String mSort = "";
    private String mHouseFloor = "";
    private String mHousePrice = "";
    /**
     * Dates last reported by the calendar. Being a field, it outlives the popup, so a later
     * confirm without a new selection reuses the previous range.
     */
    List<Date> dateList = new ArrayList<>();
    /**
     * MM-dd formats the date label on screen, and yyyy-MM-dd formats the start_day and end_day
     * request values.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat simpleDateFormatOnly = new SimpleDateFormat("yyyy-MM-dd");
    @Bind(R.id.line_viewanchor)
    View lineViewanchor;
    /**
     * Stay range and area used by every search. After construction, startDay and endDay change
     * only when the calendar popup is confirmed.
     */
    private String startDay;
    private String endDay;
    private String areaId;

    /**
     * Copies the entity's data into fields without touching views, because views exist only after
     * onBindView. The entity, its data, house info and select parts must all be non-null here.
     * index is only written into log lines.
     */
    public CommunityDetailFirstModel(int index, String areaId, String houseType,String startDay, String endDay, RoomSearchResultEntity roomSearchResultEntity) {
        this.index = index;
        this.startDay = startDay;
        this.endDay = endDay;
        this.areaId = areaId;
        this.houseType=houseType;
        this.flag=roomSearchResultEntity.getData().getFlag();
        this.networkImages = roomSearchResultEntity.getData().getHouse_info().getBanner_image();
        this.houseNums = roomSearchResultEntity.getData().getSelect().getSelect_house_num();
        this.houseForwards = roomSearchResultEntity.getData().getSelect().getSelect_house_position();
        this.matchingBeans = roomSearchResultEntity.getData().getRoom_list();
        this.unmatchingBeans = roomSearchResultEntity.getData().getRoom_list_matching();
        this.houseFloors = roomSearchResultEntity.getData().getSelect().getSelect_house_floor();
        this.houseStyles = roomSearchResultEntity.getData().getSelect().getSelect_house_type();
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        Log.e(TAG, "onCreate   " + index);
    }

    /**
     * Does nothing for a null or empty list, leaving hlBuildNumber without an adapter. Otherwise
     * it marks position 0 in the adapter while mHouseNum stays empty, so no house number is sent
     * until an item is tapped.
     */
    private void setDataForHouseNum(final List<String> houseNums) {
        if(houseNums!=null&&houseNums.size()>0){
            houseNumAdapter = new HouseNumAdapter(mContext, houseNums);
            hlBuildNumber.setAdapter(houseNumAdapter);
            houseNumAdapter.setSection(0);
            hlBuildNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped item first, then stores its value and searches with every
                    // other filter unchanged. For example, tapping the third item sets section 2
                    // and sends that item's string as house_num.
                    houseNumAdapter.setSection(position);
                    mHouseNum = (String) parent.getItemAtPosition(position);
                    getSerchResultData(mSort, houseType, mHouseFloor, mHouseNum, houseForward);
                }
            });
        }
    }

    /**
     * Fills the grid only for a non-empty list. Tapping a cell opens RoomDetailActivity with that
     * room's id and the start and end day taken from the bean, not from this page's startDay and
     * endDay.
     */
    private void setDataForGvOne(final List<RoomSearchResultEntity.DataBean.RoomListBean> matchingBeans) {
        if(matchingBeans!=null&&matchingBeans.size()>0){
            houseGvOneAdapter = new HouseGvOneAdapter(mContext, matchingBeans);
            gvSearchResultOne.setAdapter(houseGvOneAdapter);
            gvSearchResultOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    RoomSearchResultEntity.DataBean.RoomListBean bean = (RoomSearchResultEntity.DataBean.RoomListBean) parent.getItemAtPosition(i);
                    RoomDetailActivity.jumpToRoomDetailActivity(mContext,bean.getRoom_id(), bean.getStart_day(), bean.getEnd_day());
                }
            });
        }
    }
    /**
     * Skipped for a null or empty list. The banner builds one NetImageHolderViewForRoomDetail per
     * page and centres its page dots. Tapping a page opens the photo viewer at that position,
     * which needs mContext to be an Activity.
     */
    private void setDataForBanner(final ArrayList<String> networkImages) {
        if(networkImages!=null&&networkImages.size()>0){
            contentBanner.setPages(new CBViewHolderCreator<NetImageHolderViewForRoomDetail>() {
                @Override
                public NetImageHolderViewForRoomDetail createHolder() {
                    return new NetImageHolderViewForRoomDetail();
                }
            }, networkImages)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator,R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            LookPhotoDetailActivity.jumpToLookPhotoDetailActivity((Activity) mContext, networkImages, position, REQUEST_CODE);
                        }
                    });
        }
    }

    /**
     * Layout that PullToNextModel inflates for this page. Its ids must match those looked up in
     * onBindView and in the view binder.
     */
    @Override
    public int getLayoutViewId() {
        return R.layout.activity_community_detail_first_part;
    }

    @Override
    public void onBindView(int position, View v, PullToNextView pullToNextView) {
        // ButterKnife.bind is given v rather than this model. The fields this class uses are then
        // set one by one from v with findViewById, so any field read later by clicks, callbacks or
        // lifecycle methods must be assigned below.
        ButterKnife.bind(v);
        // Pull prompts: the same detail label is used for all four pull and release states, and
        // the first-page and no-more-data prompts are empty.
        PromptEntity p = new PromptEntity();
        p.setNoMoreDatePtn("");
        p.setTheFirstPtn("");
        p.setPullDownToPreviousPtn("查看详情");
        p.setPullUpToNextPtn("查看详情");
        p.setReleaseToNextPtn("查看详情");
        p.setReleaseToPreviousPtn("查看详情");
        pullToNextView.setPromptEntity(p);

        // scrollView is kept apart from svContent, and it is the view onResumeView scrolls back to
        // the top.
        scrollView = (ScrollView)v.findViewById(R.id.sv_content);
        lineViewanchor = v.findViewById(R.id.line_viewanchor);
        hlBuildForward = (HorizontalListView)v.findViewById(R.id.hl_build_forward);
        hlBuildNumber = (HorizontalListView)v.findViewById(R.id.hl_build_number);
        contentBanner = (ConvenientBanner)v.findViewById(R.id.contentBanner);
        gvSearchResultOne = (XGridView)v.findViewById(R.id.gv_search_result_one);
        rlResultOne = (RelativeLayout)v.findViewById(R.id.rl_result_one);
        rlResultTwo = (RelativeLayout)v.findViewById(R.id.rl_result_two);
        lvSearchResultTwo = (XListView)v.findViewById(R.id.lv_search_result_two);
        rlResultThree = (RelativeLayout)v.findViewById(R.id.rl_result_three);

        tvPrice = (TextView)v.findViewById(R.id.tv_price);
        tvHuxing = (TextView)v.findViewById(R.id.tv_huxing);
        tvFloor = (TextView)v.findViewById(R.id.tv_floor);
        rlPrice = (RelativeLayout) v.findViewById(R.id.rl_price);
        // The three filter headers, and rlDate below, share this model's onClick, which tells them
        // apart by id.
        rlPrice.setOnClickListener(this);
        rlHuxing= (RelativeLayout) v.findViewById(R.id.rl_huxing);
        rlHuxing.setOnClickListener(this);
        rlFloor = (RelativeLayout)  v.findViewById(R.id.rl_floor);
        rlFloor.setOnClickListener(this);

        tvDate = (TextView)v.findViewById(R.id.tv_date);
        String start = "";
        String end = "";
        // Drops the year by cutting after the first dash, so yyyy-MM-dd start and end values show
        // as MM-dd-MM-dd. If either value has no dash, both parts stay empty and the label reads
        // only a dash.
        if (startDay.contains("-") && endDay.contains("-")) {
            start = startDay.substring(startDay.indexOf("-") + 1);
            end = endDay.substring(endDay.indexOf("-") + 1);
        }
        tvDate.setText(start + "-" + end);
        // Shows the name of the first house style whose house_type equals the preset houseType. If
        // none matches, tvHuxing keeps the layout's text.
        if(!TextUtil.isEmpty(houseType)){
            for(int i = 0; i<houseStyles.size(); i++){
                if(houseType.equals(houseStyles.get(i).getHouse_type())){
                    tvHuxing.setText(houseStyles.get(i).getName());
                    break;
                }
            }
        }
        rlDate = (RelativeLayout)v.findViewById(R.id.rl_date);
        rlDate.setOnClickListener(this);

        setDataForBanner(networkImages);
        setDataForHouseNum(houseNums);
        setDataForForward(houseForwards);
        // flag picks the panel: ONE shows the matching grid and TWO the grouped list. The check
        // after it can still override either choice.
        if(flag.equals(ONE)){
            rlResultOne.setVisibility(View.VISIBLE);
            rlResultTwo.setVisibility(View.GONE);
            rlResultThree.setVisibility(View.GONE);
            setDataForGvOne(matchingBeans);
        }else if(flag.equals(TWO)){
            rlResultOne.setVisibility(View.GONE);
            rlResultTwo.setVisibility(View.VISIBLE);
            rlResultThree.setVisibility(View.GONE);
            setDataForHlvTwo(unmatchingBeans);
        }
        // Falls back to the empty panel for an unknown flag, or when both room lists are empty.
        // For example, flag ONE with two empty lists first shows rlResultOne, then this block
        // hides it and shows rlResultThree. Both lists must be non-null here.
        if((!flag.equals(ONE)&&!flag.equals(TWO))||(matchingBeans.size()==0&&unmatchingBeans.size()==0)){
            rlResultOne.setVisibility(View.GONE);
            rlResultTwo.setVisibility(View.GONE);
            rlResultThree.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "onBindView   " + index);
    }

    /**
     * Unlike the other setters, this one has no empty check, so an adapter is set even for an
     * empty list of groups.
     */
    private void setDataForHlvTwo(List<List<RoomSearchResultEntity.DataBean.RoomListBean>> unmatchingBeans) {
        HouseHlvTwoAdapter houseHlvTwoAdapter = new HouseHlvTwoAdapter(mContext, unmatchingBeans);
        lvSearchResultTwo.setAdapter(houseHlvTwoAdapter);
    }

    /**
     * Same pattern as the house-number strip: section 0 is marked at first while houseForward
     * stays empty. A tap stores the item as house_position and searches again.
     */
    private void setDataForForward(final List<String> houseForwards) {
        if(houseForwards!=null&&houseForwards.size()>0){
            houseForwardAdapter = new HouseForwardAdapter(mContext, houseForwards);
            hlBuildForward.setAdapter(houseForwardAdapter);
            houseForwardAdapter.setSection(0);
            hlBuildForward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    houseForwardAdapter.setSection(position);
                    houseForward = (String) parent.getItemAtPosition(position);
                    getSerchResultData(mSort, houseType, mHouseFloor, mHouseNum, houseForward);
                }
            });
        }
    }

    /**
     * Runs when the page becomes current. It scrolls the content to the top and restarts the
     * banner's automatic page turn every 5000 ms, which relies on contentBanner having been set in
     * onBindView.
     */
    @Override
    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
        super.onResumeView(position, view, pullToNextView);
        if (scrollView != null)
            scrollView.pageScroll(ScrollView.FOCUS_UP);
        contentBanner.startTurning(5000);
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
        // Stops the automatic turn started in onResumeView, so a page that is not shown does not
        // keep advancing.
        contentBanner.stopTurning();
        Log.e(TAG, "onPauseView   " + index);
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        Log.e(TAG, "userVisibleHint" + userVisibleHint + "   " + index);
    }

    /**
     * Routes header taps by view id to the popup for that filter. Every popup is positioned from
     * lineViewanchor, which onBindView must have set first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_date:
                showCalenderPop(lineViewanchor);
                break;
            case R.id.rl_price:
                showHousePricePop(lineViewanchor);
                break;
            case R.id.rl_huxing:
                showHouseStylePop(lineViewanchor);
                break;
            case R.id.rl_floor:
                showHouseFloorPop(lineViewanchor);
                break;
        }
    }

    /**
     * 获取搜索列表数据
     */
    private void getSerchResultData(String sort, String houseType, String houseFloor, String houseNum, String HouseForward) {
        // A new progress HUD is created and stored for each search, and the user can cancel it.
        // Both callbacks dismiss whichever HUD the field holds when they run.
        hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true);
        hud.show();

        // Area and date range are always sent, and price is sent even when mSort is empty. The
        // other filters are added only when TextUtil.isEmpty reports them non-empty. For example,
        // after choosing only a floor, the query carries house_area_id, start_day, end_day, price
        // and house_floor.
        HashMap<String, String> map = new HashMap<>();
        map.put("house_area_id", areaId);
        map.put("start_day",startDay);
        map.put("end_day", endDay);
        map.put("price",sort);
        if(!TextUtil.isEmpty(houseType)){
            map.put("house_type",houseType);
        }
        if(!TextUtil.isEmpty(houseFloor)){
            map.put("house_floor",houseFloor);
        }
        if(!TextUtil.isEmpty(houseNum)){
            map.put("house_num",houseNum);
        }
        if(!TextUtil.isEmpty(HouseForward)){
            map.put("house_position",HouseForward);
        }

        // Asynchronous GET: SysNetCfg.getParamersUrlForGet turns the parameters into a URL, and
        // the body is parsed into a RoomSearchResultEntity before onResponse runs.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SEARCH_HOUSE_RESULT, map), new OkHttpClientManager.ResultCallback<RoomSearchResultEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the HUD is closed and a retry toast shown, while every field and
                // panel stays as it was.
                hud.dismiss();
                ToastUtil.shortShow("加载失败，请重试");
            }

            @Override
            public void onResponse(RoomSearchResultEntity response) {
                hud.dismiss();
                // A null response or null data leaves the page unchanged. Otherwise the result
                // lists and filter options are replaced, but only the result panels are refreshed;
                // the banner and the two strips keep the adapters built in onBindView.
                if(response != null && response.getData() != null) {
                    flag = response.getData().getFlag();
                    matchingBeans = response.getData().getRoom_list();
                    unmatchingBeans = response.getData().getRoom_list_matching();
                    networkImages = response.getData().getHouse_info().getBanner_image();
                    houseNums = response.getData().getSelect().getSelect_house_num();
                    houseForwards = response.getData().getSelect().getSelect_house_position();
                    houseStyles=response.getData().getSelect().getSelect_house_type();
                    houseFloors = response.getData().getSelect().getSelect_house_floor();
                    // Same panel choice as in onBindView, applied to the new flag and lists.
                    if(flag.equals(ONE)){
                        rlResultOne.setVisibility(View.VISIBLE);
                        rlResultTwo.setVisibility(View.GONE);
                        rlResultThree.setVisibility(View.GONE);
                        setDataForGvOne(matchingBeans);
                    }else if(flag.equals(TWO)){
                        rlResultOne.setVisibility(View.GONE);
                        rlResultTwo.setVisibility(View.VISIBLE);
                        rlResultThree.setVisibility(View.GONE);
                        setDataForHlvTwo(unmatchingBeans);
                    }
                    if((!flag.equals(ONE)&&!flag.equals(TWO))||(matchingBeans.size()==0&&unmatchingBeans.size()==0)){
                        rlResultOne.setVisibility(View.GONE);
                        rlResultTwo.setVisibility(View.GONE);
                        rlResultThree.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void showHouseStylePop(View viewAnchor) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_search_house_style, null);
        // The popup spans the full screen width and is 200 px shorter than the screen. mContext
        // must be an Activity for DensityUtil to measure it.
        houseStylePopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen((Activity) mContext), DensityUtil.getHeightScreen((Activity) mContext) - 200);
        lvSelectHouseStyle = (ListView) view.findViewById(R.id.lv_select_housestyle);
        final SearchHouseStyleAdapter houseStyleAdapter = new SearchHouseStyleAdapter(mContext, houseStyles);
        lvSelectHouseStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean bean = (RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean) parent.getItemAtPosition(position);
                // Closes the popup before searching. A null item leaves houseType and tvHuxing
                // unchanged.
                houseStylePopupWindow.dismiss();
                if(bean!=null){
                    houseType = bean.getHouse_type();
                    getSerchResultData(mSort,houseType,mHouseFloor,mHouseNum,houseForward);
                    tvHuxing.setText(bean.getName());
                }
            }
        });
        lvSelectHouseStyle.setAdapter(houseStyleAdapter);
        houseStylePopupWindow.setContentView(view);
        houseStylePopupWindow.setFocusable(true);
        houseStylePopupWindow.setOutsideTouchable(true);
        houseStylePopupWindow.update();
        // A fully transparent background is set so that, together with setOutsideTouchable,
        // touches outside the window dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        houseStylePopupWindow.setBackgroundDrawable(dw);
        houseStylePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        houseStylePopupWindow.showAsDropDown(viewAnchor);
    }

    /**
     * Lists houseFloors from the last result. Position 0 is shown as is in tvFloor, while other
     * floors get the 层 suffix, so an item "5" reads "5层". The raw item string is what is sent as
     * house_floor.
     */
    private void showHouseFloorPop(View viewAnchor) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_search_house_floor, null);
        houseFloorPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen((Activity) mContext), DensityUtil.getHeightScreen((Activity) mContext) - 200);
        lvSelectHouseFloor = (ListView) view.findViewById(R.id.lv_select_housefloor);
        HouseFloorAdapter houseFloorAdapter = new HouseFloorAdapter(mContext, houseFloors);
        lvSelectHouseFloor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseFloorPopupWindow.dismiss();
                mHouseFloor = (String) parent.getItemAtPosition(position);
                getSerchResultData(mSort,houseType,mHouseFloor,mHouseNum,houseForward);
                if(position == 0){
                    tvFloor.setText(mHouseFloor);
                }else{
                    tvFloor.setText(mHouseFloor + "层");
                }
            }
        });
        lvSelectHouseFloor.setAdapter(houseFloorAdapter);
        houseFloorPopupWindow.setContentView(view);
        houseFloorPopupWindow.setFocusable(true);
        houseFloorPopupWindow.setOutsideTouchable(true);
        houseFloorPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        houseFloorPopupWindow.setBackgroundDrawable(dw);
        houseFloorPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        houseFloorPopupWindow.showAsDropDown(viewAnchor);
    }

    /**
     * Reuses the floor popup layout and adapter with three fixed labels, and the chosen label goes
     * to tvPrice. The position sets the sort sent as price: 0 clears it, 1 uses
     * CommunityDetailActivity.ASC and 2 uses DESC.
     */
    private void showHousePricePop(View viewAnchor) {
        List<String> priceList = new ArrayList<>();
        priceList.add("价格不限");
        priceList.add("由低到高");
        priceList.add("由高到低");
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_search_house_floor, null);
        housePricePopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen((Activity) mContext), DensityUtil.getHeightScreen((Activity) mContext) - 200);
        lvSelectHousePrice = (ListView) view.findViewById(R.id.lv_select_housefloor);
        HouseFloorAdapter houseFloorAdapter = new HouseFloorAdapter(mContext, priceList);
        lvSelectHousePrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                housePricePopupWindow.dismiss();
                mHousePrice = (String) parent.getItemAtPosition(position);
                if(position == 0){
                    mSort = "";
                }else if(position == 1){
                    mSort = CommunityDetailActivity.ASC;
                }else if(position == 2){
                    mSort = CommunityDetailActivity.DESC;
                }
                getSerchResultData(mSort,houseType,mHouseFloor,mHouseNum,houseForward);
                tvPrice.setText(mHousePrice);
            }
        });
        lvSelectHousePrice.setAdapter(houseFloorAdapter);
        housePricePopupWindow.setContentView(view);
        housePricePopupWindow.setFocusable(true);
        housePricePopupWindow.setOutsideTouchable(true);
        housePricePopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        housePricePopupWindow.setBackgroundDrawable(dw);
        housePricePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        housePricePopupWindow.showAsDropDown(viewAnchor);
    }

    /**
     * 弹出日历选择窗
     */
    private void showCalenderPop(View viewAnchor) {
        // The calendar's views are kept in fields because the confirm, cancel and date listeners
        // refer to them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_select_date, null);
        tvTitle = (TextView) view.findViewById(R.id.Title);
        tvCommit = (TextView) view.findViewById(R.id.BtnCommit);
        tvCommit.setVisibility(View.VISIBLE);
        tvCommit.setText(mContext.getString(R.string.confirm));
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm handles three cases. No dates shows a toast and keeps the popup open,
                // and one date becomes both start and end day. A range uses its first and last
                // dates: a three-day selection sends day one as start_day and day three as
                // end_day, and shows both as MM-dd.
                if (dateList.size() == 0) {
                    ToastUtil.shortShow("请选择入住时间和退房时间");
                } else if (dateList.size() == 1) {
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    endDay = simpleDateFormatOnly.format(dateList.get(0));
                    getSerchResultData(mSort, houseType, mHouseFloor, mHouseNum, houseForward);
                    tvDate.setText(simpleDateFormat.format(dateList.get(0)));
                }else if (dateList.size() > 1) {
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    endDay = simpleDateFormatOnly.format(dateList.get(dateList.size()-1));
                    getSerchResultData(mSort, houseType, mHouseFloor, mHouseNum, houseForward);
                    tvDate.setText(simpleDateFormat.format(dateList.get(0))+"-"+simpleDateFormat.format(dateList.get(dateList.size()-1)));
                }
            }

        });
        tvTitle.setText(mContext.getString(R.string.select_lvju_time));
        // The calendar popup is 40 px narrower than the screen and 200 px shorter.
        calenderPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen((Activity) mContext) - 40, DensityUtil.getHeightScreen((Activity) mContext) - 200);
        // 可选范围：今天起一年
        Calendar nextYear = Calendar.getInstance();
        // Selectable dates run from today to one year ahead. Range mode means the picker reports
        // every date between the two tapped ends.
        nextYear.add(Calendar.YEAR, 1);
        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        calendar.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // dateList changes only here, when a date is selected, and onDateUnselected leaves
                // it as it is.
                if (calendar.getSelectedDates().size() >= 1) {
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
        ColorDrawable dw = new ColorDrawable(0x00000000);
        calenderPopupWindow.setBackgroundDrawable(dw);
        calenderPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Centred in the window that holds viewAnchor, unlike the other popups, which drop down
        // below it.
        calenderPopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);
    }
}

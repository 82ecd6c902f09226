/*
 * Shows one goods category as a paged grid below a header that holds a banner, a sort picker and a
 * goods count, with a cart button whose badge shows the cart count. onCreate binds the views,
 * builds the header and calls getIndexData, which clears mTotalList and loads page mIndex. Pulling
 * down resets to page 0 and reloads; pulling up requests the next page through
 * getRefreshAndMoreData, and setDataForMore appends it. mIndex, mSort and mTotalList are the
 * shared state: each request is built from mIndex and mSort, and the adapter shows mTotalList.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.AppEnvironment;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;
import com.oblenia.sojournorient.home.deal.adapter.NetworkImageHolderViewForSession;
import com.oblenia.sojournorient.home.deal.adapter.SessionGridViewAdapter;
import com.oblenia.sojournorient.home.deal.adapter.SessionMenuAdapter;
import com.oblenia.sojournorient.home.deal.entity.SessionEntity;
import com.oblenia.sojournorient.home.deal.entity.SessionSelectEntity;
import com.oblenia.sojournorient.home.deal.entity.ShoppingRedEntity;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专场
 */
public class SessionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.recycler_view)
    HeaderGridView recyclerView;
    @Bind(R.id.main_fresh)
    PullToRefreshView mainFresh;
    HouseStyleEntity houseStyleEntity;
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    /**
     * Position of the last item loaded before a page is appended. The grid scrolls back to it once
     * that page arrives, so the user keeps their place.
     */
    private int prePos;
    //加载条数
    private int PAGESIZE = 10;
    //默认第一页
    private int FIRST = 0;
    /**
     * Number of the last page requested. It starts at 0, goes up by one on each pull-up, and goes
     * back down when that page fails or comes back empty.
     */
    private int mIndex = FIRST;
    KProgressHUD hud;
    /**
     * All goods loaded so far, across pages. The adapter is handed this same list, so clearing it
     * or appending to it changes what the grid shows once the adapter is told.
     */
    List<SessionEntity.DataBean.GoodsListBean> mTotalList = new ArrayList<>();
    SessionGridViewAdapter adapter;
    PopupWindow destationPopupWindow;

    private ListView lvCategory;
    private String categoryId = "";
    private String sessionName = "";
    /**
     * Sort choices shown in the popup, built once in onCreate from the two arrays below.
     */
    private ArrayList<SessionSelectEntity> selectLists = new ArrayList<>();
    AreaHouseEntity areaHouseEntity;
    // 数据
    private List<SessionEntity.DataBean.BannerBean> networkImages;

    /* view*/
    private ConvenientBanner convenientBanner; //顶部广告栏控件
    RelativeLayout rlSelect;
    private View lineAnchor;
    TextView tvSelect;
    TextView tvProductNum;
    RelativeLayout reSelectBar;
    /**
     * Display names and request values are paired by index, so both arrays must keep the same
     * length and order. For example, entry 1 shows 销量 and sends sort=sales.
     */
    String[] selectNames = new String[]{"价格", "销量", "好评率", "综合"};
    String[] selectParams = new String[]{"price", "sales", "comment", "synthesize"};
    /**
     * Sort value sent with every list request; it stays empty until the user picks one.
     */
    private String mSort = "";

    @Bind(R.id.red_buddle)
    TextView redBuddle;

    /**
     * Starts the screen with the category id that is sent to the server and the name that is shown
     * as the title. onCreate reads both back under the same keys.
     */
    public static void jumpToSessionActivity(Context ctx, String cateId, String sessionName) {
        Intent intent = new Intent(ctx, SessionActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("sessionName", sessionName);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        // Binding has to come before any use of the @Bind fields below, such as Title and the
        // refresh view.
        ButterKnife.bind(this);
        initSelects();
        categoryId = getIntent().getStringExtra("cateId");
        sessionName = getIntent().getStringExtra("sessionName");
        // The header is inflated on its own and added to the grid, so it scrolls with the goods.
        // Its views are therefore found here by id rather than through binding.
        View headView = View.inflate(this, R.layout.fragment_session_headview, null);
        lineAnchor = headView.findViewById(R.id.line_anchor);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.contentBanner);
        rlSelect = (RelativeLayout) headView.findViewById(R.id.rl_select);
        tvSelect = (TextView) headView.findViewById(R.id.tv_select);
        rlSelect.setOnClickListener(this);
        reSelectBar = (RelativeLayout) headView.findViewById(R.id.rl_select_bar);
        tvProductNum = (TextView) headView.findViewById(R.id.tv_product_num);
        Title.setText(sessionName);
        BtnCancel.setOnClickListener(this);
        BtnCommit.setBackgroundResource(R.drawable.nav_shopping);
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setOnClickListener(this);
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);
        recyclerView.addHeaderView(headView);
        // The first load runs with page 0 and no sort.
        getIndexData();
    }

    /**
     * 获取购物车的数量，以小红点展示
     */
    private void getRedData() {
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SHOPPING_RED, map), new OkHttpClientManager.ResultCallback<ShoppingRedEntity>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ShoppingRedEntity response) {
                // An error leaves the badge as it was; an empty shop_num hides it.
                if (response == null || response.getData() == null || TextUtil.isEmpty(response.getData().getShop_num()) || response.getData().getShop_num() == null) {
                    redBuddle.setVisibility(View.GONE);
                    return;
                }
                redBuddle.setVisibility(View.VISIBLE);
                redBuddle.setText(response.getData().getShop_num());
            }
        });
    }


    /**
     * Runs once, from onCreate; a second call would add another set of four entries.
     */
    private void initSelects() {
        for (int i = 0; i < selectNames.length; i++) {
            SessionSelectEntity entity = new SessionSelectEntity();
            entity.name = selectNames[i];
            entity.nameParams = selectParams[i];
            selectLists.add(entity);
        }
    }

    private void getIndexData() {
        // A new HUD is made for each load. The user can cancel it, and both callbacks dismiss it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true);
        hud.show();
        // Clearing the list and telling the adapter right away empties the grid before the
        // request, so a reload never shows old goods next to new ones.
        mTotalList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("cate_id", categoryId);
        map.put("sort", mSort);
        map.put("page", "" + mIndex);//第几页
        map.put("size", "" + PAGESIZE);
        map.put("type", "2");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SESSION_LIST, map),
                new OkHttpClientManager.ResultCallback<SessionEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the refresh indicators stop, and the grid stays empty because
                        // the list was already cleared.
                        stopAllRefresh();
                        hud.dismiss();
                    }

                    @Override
                    public void onResponse(SessionEntity response) {
                        hud.dismiss();
                        if (!AppEnvironment.isRealease) {
                            Log.e("lz", response + "~~~");
                        }
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {

                            // Banner and list are filled from the same response; a response
                            // without data leaves both as they were.
                            initBannerView(response);
                            initIndexListview(response);
                        }
                    }
                });
    }

    /**
     * Replaces the banner pages with the response's banner list; a null list leaves the previous
     * pages in place. networkImages is kept as a field so that the click listener reads the
     * current list by position.
     */
    private void initBannerView(SessionEntity response) {
        // 展示广告列表
        if (response.getData().getBanner() != null) {
            networkImages = response.getData().getBanner();
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderViewForSession>() {
                        @Override
                        public NetworkImageHolderViewForSession createHolder() {
                            return new NetworkImageHolderViewForSession();
                        }
                    },
                    networkImages)
                    //设置指示器的方向
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            SessionEntity.DataBean.BannerBean entity = networkImages.get(position);
                            // Only a banner that has a picture url opens the goods detail, which
                            // is looked up by the banner's goods id.
                            if (!TextUtil.isEmpty(entity.getPic_url())) {
                                GoodsDetailActivity.jumpToGoodsDetailActivity(SessionActivity.this, entity.getGoods_id());
                            }
                        }
                    });
        }
    }

    /**
     * Appends the response's goods to mTotalList, which the caller has already cleared for a fresh
     * load, and shows the server's goods total rather than the count loaded. The adapter and click
     * listener are created on the first call only; later calls hand the same list to setmList.
     */
    private void initIndexListview(SessionEntity response) {

        if (this == null || response.getData().getGoods_list() == null) return;
        mTotalList.addAll(response.getData().getGoods_list());
        tvProductNum.setText("" + response.getData().getGoods_num());
        if (adapter == null) {
            adapter = new SessionGridViewAdapter(this, mTotalList);
            recyclerView.setAdapter(adapter);
            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the parent's adapter by position, not from mTotalList
                    // directly.
                    SessionEntity.DataBean.GoodsListBean bean = (SessionEntity.DataBean.GoodsListBean) parent.getItemAtPosition(position);
                    GoodsDetailActivity.jumpToGoodsDetailActivity(SessionActivity.this, bean.getGoods_id());
                }
            });
        } else {
            adapter.setmList(mTotalList);
        }
        // A fresh load always scrolls back to the top.
        recyclerView.setSelection(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is fetched on every resume, so a count that changed while this screen was
        // hidden shows on return.
        getRedData();
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Ends both the header and the footer refresh animations, whichever one started the request.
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
        // Worked case: with 10 goods loaded and mIndex at 0, prePos becomes 9 and page 1 is
        // requested. mIndex is raised before the request, so it already names the page in flight.
        prePos = mTotalList.size() - 1;
        getRefreshAndMoreData(++mIndex);
    }

    /**
     * Requests one page using the current sort and category. A request for page 0 is handled as a
     * fresh load, and any other page is appended.
     */
    private void getRefreshAndMoreData(final int index) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "" + index);//第几页
        map.put("sort", mSort);
        map.put("page", "" + index);//第几页
        map.put("size", "" + PAGESIZE);
        map.put("type", "2");
        map.put("cate_id", categoryId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SESSION_LIST, map),
                new OkHttpClientManager.ResultCallback<SessionEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAllRefresh();
                        // The failed page is asked for again on the next pull-up.
                        mIndex--;
                    }

                    @Override
                    public void onResponse(SessionEntity response) {

                        Log.e("lz~~~", "" + response);
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {
                            if (index == FIRST) {
                                initIndexListview(response);
                            } else {
                                setDataForMore(response);
                            }
                        }
                    }
                });
    }

    /**
     * Appends a further page. An empty page lowers mIndex again, so the same page is requested
     * next time, and shows a no-more-data toast. Unlike a fresh load, the count label here shows
     * the number of goods loaded rather than the server total.
     */
    private void setDataForMore(SessionEntity response) {

        if (response.getData().getGoods_list() != null) {
            if (response.getData().getGoods_list().size() == 0) {
                mIndex--;
                ToastUtil.shortShow(getString(R.string.have_no_more_data));
            } else {
                mTotalList.addAll(response.getData().getGoods_list());
            }

            tvProductNum.setText("" + mTotalList.size());
            if (adapter == null) {
                adapter = new SessionGridViewAdapter(this, mTotalList);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SessionEntity.DataBean.GoodsListBean bean = (SessionEntity.DataBean.GoodsListBean) parent.getItemAtPosition(position);
                        GoodsDetailActivity.jumpToGoodsDetailActivity(SessionActivity.this, bean.getGoods_id());
                    }
                });
            } else {
                adapter.setmList(mTotalList);
            }
            // Scrolls back to the last item seen before the append; for example, position 9 after
            // a second page of 10.
            recyclerView.setSelection(prePos);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down restarts from page 0, and the current sort is kept.
        mIndex = 0;
        mTotalList.clear();
        getIndexData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.rl_select:
                showCategoryMenuPop(lineAnchor);
                break;
            case R.id.BtnCommit:
                // The cart needs a logged-in user; without one, the login screen opens instead.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                ShoppingCarActivity.jumpToShoppingCarActitity(this);
                break;
        }
    }

    /**
     * Builds a new popup, as wide as the screen, each time it is shown. It lists the four sort
     * choices and drops down below the header's anchor line.
     */
    private void showCategoryMenuPop(View viewAnchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_session_menu, null);
        destationPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(this), ViewGroup.LayoutParams.WRAP_CONTENT);

        lvCategory = (ListView) view.findViewById(R.id.lv_menu_session);
        SessionMenuAdapter selectDestationAdapter = new SessionMenuAdapter(this, selectLists);
        lvCategory.setAdapter(selectDestationAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a choice closes the popup and stores the choice's request value and
                // label before the reload.
                destationPopupWindow.dismiss();
                SessionSelectEntity bean = (SessionSelectEntity) adapterView.getItemAtPosition(i);
                mSort = bean.nameParams;
                tvSelect.setText(bean.name);
                // a new sort order starts again from the first page
                mIndex = FIRST;
                getIndexData();
            }
        });

        destationPopupWindow.setContentView(view);
        // Setting focusable and outside-touchable lets a tap outside the popup close it; a fully
        // transparent background drawable is set along with them.
        destationPopupWindow.setFocusable(true);
        destationPopupWindow.setOutsideTouchable(true);
        destationPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0);
        destationPopupWindow.setBackgroundDrawable(dw);

        destationPopupWindow.setAnimationStyle(R.style.AnimationScale);
        destationPopupWindow.showAsDropDown(viewAnchor);

    }


}

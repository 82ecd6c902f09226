/*
 * Shows the trading home screen: a list whose header holds a banner carousel and a horizontal
 * category bar, with a shopping-cart badge in the title bar. The first load and pull-down both
 * call getIndexData. It clears mTotalList and rebuilds the banner, the categories and the list
 * from one unpaged request. Pull-up requests numbered pages through getRefreshAndMoreData, tracked
 * by mIndex, and appends them to the same mTotalList that the adapter shows. The banner turns only
 * between onResume and onPause, and the badge count is fetched again on each resume.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.AppEnvironment;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;
import com.oblenia.sojournorient.home.deal.adapter.CategoryMenuAllAdapter;
import com.oblenia.sojournorient.home.deal.adapter.CategoryMenuForDealAdapter;
import com.oblenia.sojournorient.home.deal.adapter.DealFragmentListAdapter;
import com.oblenia.sojournorient.home.deal.adapter.NetworkImageHolderViewForDeal;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;
import com.oblenia.sojournorient.home.deal.entity.ShoppingRedEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.common.HorizontalListView;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealFragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private ConvenientBanner convenientBanner;
    /**
     * Banner entries from the last index response; banner clicks index into this list, so it must
     * be the same list handed to setPages.
     */
    private List<DealEntity.DataBean.BannerBean> networkImages;
    private ListView recyclerView;
    private PullToRefreshView mainFresh;
    private TextView tvSearch;//搜索
    private TextView tvTitle;//标题
    private TextView tvRight;//导航栏右边
    /**
     * List position to scroll back to after a page is appended, taken just before the pull-up
     * request.
     */
    private int prePos;
    private int PAGESIZE = 10;
    private int FIRST = 0;
    /**
     * Number of the last page asked for by pull-up; FIRST means only the unpaged index data is
     * loaded.
     */
    private int mIndex = FIRST;//页数

    HouseStyleEntity houseStyleEntity;
    AreaHouseEntity areaHouseEntity;
    /**
     * Single backing list shared with the adapter; index loads clear it and pull-up pages are
     * added to its end.
     */
    List<DealEntity.DataBean.ListBean> mTotalList = new ArrayList<DealEntity.DataBean.ListBean>();
    DealFragmentListAdapter adapter;
    KProgressHUD hud;
    PopupWindow destationPopupWindow;
    private EditText etSelectDestation;

    TextView redBuddle;
    private GridView gvCategory;
    HorizontalListView hlvTitleMenu;
    RelativeLayout rlCategoryMenuTitle;
    RelativeLayout rlDown;
    View lineOne;
    /**
     * Category names compared verbatim with the server's cate_name to pick where a category tap
     * leads.
     */
    String LVJUBI="旅居币";
    String ALL="全部";
    /**
     * Replaced by the server's category list on each index load; the drop-down popup is only
     * offered while it is non-empty.
     */
    private List<DealEntity.DataBean.CategoryBean> categoryList = new ArrayList<DealEntity.DataBean.CategoryBean>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal, container, false);
        // The banner and category bar live in a list header rather than in the fragment layout, so
        // they scroll away with the rows.
        View headView=View.inflate(getActivity(), R.layout.fragment_deal_headview, null);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.contentBanner);//初始化图片轮播控件
        hlvTitleMenu = (HorizontalListView) headView.findViewById(R.id.hlv_category);
        rlDown = (RelativeLayout) headView.findViewById(R.id.rl_down);
        rlDown.setOnClickListener(this);
        lineOne = view.findViewById(R.id.line_one);
        mainFresh = (PullToRefreshView) view.findViewById(R.id.main_fresh);
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);
        recyclerView = (ListView) view.findViewById(R.id.recycler_view);//初始化列表控件
        // The header is added here, before any adapter is set; older ListView versions reject
        // addHeaderView after setAdapter, and the adapter is only attached once data arrives.
        recyclerView.addHeaderView(headView);
        tvSearch = (TextView) view.findViewById(R.id.BtnCancel);
        tvTitle = (TextView) view.findViewById(R.id.Title);
        tvRight = (TextView) view.findViewById(R.id.BtnCommit);
        redBuddle = (TextView) view.findViewById(R.id.red_buddle);
        tvSearch.setBackgroundResource(R.drawable.nav_search);
        tvRight.setBackgroundResource(R.drawable.nav_shopping);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("交易");
        tvSearch.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The request is asynchronous, so the view is returned first and filled in later by the
        // callback.
        getIndexData();

        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * 获取小红点数据
     */
    private void getRedData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends no query parameters; on error the badge keeps whatever state it had.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SHOPPING_RED, map),
                new OkHttpClientManager.ResultCallback<ShoppingRedEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ShoppingRedEntity response) {
                        // The badge is made visible only when the server returns a non-empty
                        // count, and hidden otherwise. The count is shown as the raw text.
                        if (response != null && response.getData() != null && !TextUtil.isEmpty(response.getData().getShop_num()) && response.getData().getShop_num() != null) {
                            redBuddle.setVisibility(View.VISIBLE);
                            redBuddle.setText(response.getData().getShop_num());

                        } else {
                            redBuddle.setVisibility(View.GONE);
                        }

                    }
                });

    }


    /**
     * 首页数据
     */
    private void getIndexData() {
        // A new progress dialog is built on every index load; both callbacks dismiss it, and the
        // user may cancel it early.
        hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...").setCancellable(true);
        hud.show();
        // Rows are dropped and the adapter told at once, so stale items are not shown while the
        // reload is pending.
        mTotalList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> map = new HashMap<>();
        // Sends no page parameter, so this is the first page of the index data.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEAL_INDEX, map),
                new OkHttpClientManager.ResultCallback<DealEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both spinners are stopped because this load serves the first display as
                        // well as pull-down.
                        stopAllRefresh();
                        hud.dismiss();
                    }

                    @Override
                    public void onResponse(DealEntity response) {
                        if (!AppEnvironment.isRealease) {
                            Log.e("lz", response + "~~~");
                        }
                        hud.dismiss();
                        stopAllRefresh();
                        // Banner, category bar and list are all built from this one response; a
                        // null body leaves the screen as it was, with the list already cleared.
                        if (response != null && response.getData() != null) {
                            initBannerView(response);
                            initMenuBarView(response);
                            initIndexListview(response);
                        }
                    }
                });

    }

    /**
     * 设置菜单
     */
    private void initMenuBarView(DealEntity response) {
        // The null activity check guards against a response that arrives after the fragment has
        // been detached.
        if (response.getData().getCategory() != null && getActivity() != null) {
            categoryList = response.getData().getCategory();
            CategoryMenuForDealAdapter categoryMenuAdapter = new CategoryMenuForDealAdapter(getActivity(), categoryList);
            hlvTitleMenu.setAdapter(categoryMenuAdapter);
            hlvTitleMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    DealEntity.DataBean.CategoryBean bean = (DealEntity.DataBean.CategoryBean) parent.getItemAtPosition(position);
                    // The "全部" entry does nothing here; "旅居币" opens the coin session screen and
                    // every other category the general session screen, both given the id as a
                    // string and the name.
                    if(!bean.getCate_name().equals(ALL)){
                        if(bean.getCate_name().equals(LVJUBI)){
                            SessionForCoinActivity.jumpToSessionForCoinActivity(getActivity(), bean.getCate_id() + "",bean.getCate_name());
                        }else{
                            SessionActivity.jumpToSessionActivity(getActivity(), bean.getCate_id() + "",bean.getCate_name());
                        }

                    }
                }
            });

        }
    }


    /**
     * 设置轮播图
     */
    private void initBannerView(DealEntity response) {
        if (response.getData().getBanner() != null) {
            networkImages = response.getData().getBanner();
            // Each page view comes from a new NetworkImageHolderViewForDeal, and the indicator
            // switches between the plain and focused drawables.
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderViewForDeal>() {
                @Override
                public NetworkImageHolderViewForDeal createHolder() {
                    return new NetworkImageHolderViewForDeal();
                }
            }, networkImages)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The clicked position maps straight onto networkImages to find the
                            // goods id to open.
                            DealEntity.DataBean.BannerBean entity = networkImages.get(position);
                            GoodsDetailActivity.jumpToGoodsDetailActivity(getActivity(), entity.getGoods_id());

                        }
                    });
        }
    }


    /**
     * 列表
     */
    private void initIndexListview(DealEntity response) {

        // Rows are appended, not replaced; callers rely on getIndexData having cleared mTotalList
        // first.
        if (getActivity() != null && response.getData().getList() != null) {
            mTotalList.addAll(response.getData().getList());
            // The adapter is made once per view and reused, since it holds mTotalList itself;
            // onDestroyView clears it so a new list view gets a new adapter.
            if (adapter == null) {
                adapter = new DealFragmentListAdapter(getActivity(), mTotalList);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });

            } else {
                adapter.setmList(mTotalList);
            }
            // After a full reload the list goes back to the top.
            recyclerView.setSelection(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getRedData();
        // Auto-turns every 5000 ms while visible; onPause stops it so the banner does not run in
        // the background.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The adapter belongs to the list view just destroyed; the next view gets a new one and
        // starts again from the first page.
        adapter = null;
        mIndex = FIRST;
    }


    private void stopAllRefresh() {
        stopRefresh();
        stopLoadMore();
    }

    private void stopRefresh() {
        mainFresh.onHeaderRefreshComplete();
    }

    private void stopLoadMore() {
        mainFresh.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Remembers the last current row, e.g. with 10 rows prePos becomes 9, so the list stays
        // there once the next page is appended.
        prePos = mTotalList.size() - 1;
        // mIndex is raised before the request; with mIndex at 0 this asks for page 1.
        getRefreshAndMoreData(++mIndex);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down resets paging so the next pull-up starts again from page 1.
        mIndex = FIRST;
        getIndexData();
    }

    private void getRefreshAndMoreData(final int index) {
        HashMap<String, String> map = new HashMap<>();
        // The page number is sent as the string parameter "page".
        map.put("page", index + "");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DEAL_INDEX, map),
                new OkHttpClientManager.ResultCallback<DealEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAllRefresh();
                        // The failed page is asked for again on the next pull-up.
                        mIndex--;
                    }

                    @Override
                    public void onResponse(DealEntity response) {
                        Log.e("lz~~~", response + "");
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {
                            // A page equal to FIRST rebuilds through initIndexListview, any other
                            // page is appended through setDataForMore.
                            if (index == FIRST) {
                                initIndexListview(response);
                            } else {
                                setDataForMore(response);
                            }
                        }
                    }
                });

    }

    private void setDataForMore(DealEntity response) {
        if (response.getData().getList() != null) {
            // An empty page means the end was reached: mIndex is stepped back, e.g. from 3 to 2,
            // so the next pull-up asks for page 3 again, and a no-more-data toast is shown.
            if (response.getData().getList().size() == 0) {
                mIndex--;
                ToastUtil.shortShow(getString(R.string.have_no_more_data));
            } else {
                mTotalList.addAll(response.getData().getList());
            }
            // The adapter may be missing here, for example before any index load has succeeded, so
            // one is created around the shared list.
            if (adapter == null) {
                adapter = new DealFragmentListAdapter(getActivity(), mTotalList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setmList(mTotalList);
            }
            // Restores the row saved in onFooterRefresh so the view does not jump back to the top
            // after appending.
            recyclerView.setSelection(prePos);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnCancel:
                SearchDealSecondActivity.jumpToSearchDetailSecondActivity(getActivity());
                break;
            case R.id.rl_down:
                // The drop-down is offered only once the index load has supplied at least one
                // category.
                if (categoryList != null && categoryList.size() > 0) {
                    showCategoryMenuPop(lineOne);
                }
                break;
            case R.id.BtnCommit:

                // The cart needs a signed-in user; otherwise the login screen is opened.
                if(!UserInfo.isLogin()){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    ShoppingCarActivity.jumpToShoppingCarActitity(getActivity());
                }

                break;

        }
    }

    private void showCategoryMenuPop(View viewAnchor) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_category_menu, null);
        // A new popup spanning the full screen width is built on each open, so the field always
        // refers to the most recent one.
        destationPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        etSelectDestation = (EditText) view.findViewById(R.id.et_input_destation);
        gvCategory = (GridView) view.findViewById(R.id.gv_menu_category);
        rlCategoryMenuTitle = (RelativeLayout) view.findViewById(R.id.rl_category_menu_title);

        CategoryMenuAllAdapter selectDestationAdapter = new CategoryMenuAllAdapter(getActivity(), categoryList);
        gvCategory.setAdapter(selectDestationAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DealEntity.DataBean.CategoryBean bean = (DealEntity.DataBean.CategoryBean) parent.getItemAtPosition(position);
                // The popup is dismissed first, then the same "全部" / "旅居币" / other routing as the
                // horizontal category bar is applied.
                if (bean != null) {
                    destationPopupWindow.dismiss();
                    if(!bean.getCate_name().equals(ALL)){
                        if(bean.getCate_name().equals(LVJUBI)){
                            SessionForCoinActivity.jumpToSessionForCoinActivity(getActivity(), bean.getCate_id() + "",bean.getCate_name());
                        }else{
                            SessionActivity.jumpToSessionActivity(getActivity(), bean.getCate_id() + "",bean.getCate_name());
                        }

                    }

                }
            }
        });


        // Tapping the title row of the popup simply closes it.
        rlCategoryMenuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destationPopupWindow.dismiss();
            }
        });
        destationPopupWindow.setContentView(view);
        // 设置PopupWindow可获得焦点
        destationPopupWindow.setFocusable(true);
        // 设置PopupWindow外部可触摸
        destationPopupWindow.setOutsideTouchable(true);
        // pop刷新状态
        destationPopupWindow.update();
        // A transparent background is set so the outside-touchable setting can dismiss the popup
        // on older platform versions.
        ColorDrawable dw = new ColorDrawable(0);
        // pop的背景
        destationPopupWindow.setBackgroundDrawable(dw);
        // pop弹出和隐藏动画
        destationPopupWindow.setAnimationStyle(R.style.AnimationScale);
        // The popup opens directly below the line view from the fragment layout.
        destationPopupWindow.showAsDropDown(viewAnchor);

    }


}

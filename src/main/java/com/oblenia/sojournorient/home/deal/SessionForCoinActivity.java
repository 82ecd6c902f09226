/*
 * Shows a pull-to-refresh grid of goods for one category passed in by the launching Intent, paged
 * from the SESSION_LIST_FOR_LVJUBI endpoint. onCreate binds the views and loads the first page
 * through getIndexData; a pull-down resets to page 0 and reloads, while a pull-up asks for the
 * next page through getRefreshAndMoreData, which appends through setDataForMore. Both loaders fill
 * the shared mTotalList and the single adapter built over it, and every network callback ends both
 * refresh spinners. A popup menu picks a sort key kept in mSort, and tapping an item leads to
 * login or to another screen.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.AppEnvironment;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.adapter.SessionCoinGridViewAdapter;
import com.oblenia.sojournorient.home.deal.adapter.SessionMenuAdapter;
import com.oblenia.sojournorient.home.deal.entity.SessionCoinEntity;
import com.oblenia.sojournorient.home.deal.entity.SessionSelectEntity;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 旅居币专场
 */
public class SessionForCoinActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.recycler_view)
    HeaderGridView recyclerView;
    @Bind(R.id.main_fresh)
    PullToRefreshView mainFresh;
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;

    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    /**
     * A new popup is built each time the sort menu opens.
     */
    PopupWindow destationPopupWindow;
    SessionCoinGridViewAdapter adapter;
    /**
     * PAGESIZE goes out as "size". Page numbers start at FIRST (0), and mIndex is the page last
     * loaded.
     */
    private int PAGESIZE = 10;
    private int FIRST = 0;
    /**
     * Raised before a pull-up request and lowered again on failure or on an empty page, so
     * afterwards it again names the last page that loaded.
     */
    private int mIndex = FIRST;
    /**
     * Shared by both loaders; the adapter is built over this list, so additions show after
     * notifyDataSetChanged or setmList.
     */
    List<SessionCoinEntity.DataBean.GoodsListBean> mTotalList = new ArrayList<>();
    private String categoryId = "";
    private String sessionName = "";
    private ListView lvCategory;
    private ConvenientBanner convenientBanner;
    private View lineAnchor;

    /**
     * 跳转至专场商品列表
     *
     * @param context
     * @param cateId      分类id
     * @param sessionName 专场名称
     */
    public static void jumpToSessionForCoinActivity(Context context, String cateId, String sessionName) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, SessionForCoinActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("sessionName", sessionName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        // Fields annotated with @Bind stay null until this call, so every use of Title, BtnCommit
        // and mainFresh must follow it.
        ButterKnife.bind(this);
        // initSelects only reads the two array fields, which the field initializers set before
        // onCreate runs.
        initSelects();
        // categoryId goes into every list request as cate_id, so it has to be set before
        // getIndexData below.
        categoryId = getIntent().getStringExtra("cateId");
        sessionName = getIntent().getStringExtra("sessionName");
        Title.setText(sessionName);
        BtnCancel.setOnClickListener(this);
        BtnCommit.setBackgroundResource(R.drawable.nav_shopping);
        BtnCommit.setOnClickListener(this);
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);
        // First load: mIndex is still FIRST, so page 0 is requested.
        getIndexData();

    }

    private void initSelects() {
        // Pairs entries by index, label selectNames[i] with request value selectParams[i]; the
        // bound is selectNames.length, so selectParams needs at least as many entries (both have
        // four).
        for (int i = 0; i < selectNames.length; i++) {
            SessionSelectEntity entity = new SessionSelectEntity();
            entity.name = selectNames[i];
            entity.nameParams = selectParams[i];
            selectLists.add(entity);
        }

    }

    /**
     * Requests the page in mIndex without a sort key; the list is emptied and the adapter notified
     * first, so old rows vanish while the request is in flight.
     */
    private void getIndexData() {
        mTotalList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // SysNetCfg.getParamersUrlForGet turns this map into the request URL; page and size go out
        // as decimal strings, e.g. page "0" and size "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", categoryId);
        map.put("page", "" + mIndex);
        map.put("size", "" + PAGESIZE);
        map.put("type", "1");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SESSION_LIST_FOR_LVJUBI, map),
                new OkHttpClientManager.ResultCallback<SessionCoinEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the list stays empty, as it was cleared above; only the
                        // spinners are stopped.
                        stopAllRefresh();
                    }

                    @Override
                    public void onResponse(SessionCoinEntity response) {

                        // Logging is skipped when AppEnvironment.isRealease is set.
                        if (!AppEnvironment.isRealease) {
                            Log.e("lz", response + "~~~");
                        }
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {
                            initIndexListview(response);
                        }

                    }
                });
    }

    private void initIndexListview(SessionCoinEntity response) {
        if (this != null) {
            // A null goods list changes nothing, not even the scroll position.
            if (response.getData().getGoods_list() != null) {
                mTotalList.addAll(response.getData().getGoods_list());
                // The adapter and its click listener are created only once; later loads hand the
                // same mTotalList back through setmList.
                if (adapter == null) {
                    adapter = new SessionCoinGridViewAdapter(this, mTotalList);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SessionCoinEntity.DataBean.GoodsListBean bean = (SessionCoinEntity.DataBean.GoodsListBean) parent.getItemAtPosition(position);
                            // A guest is sent to login; a logged-in user whose id equals the
                            // goods' lvju_user_id gets a toast, since one cannot buy one's own
                            // coin; anyone else opens the order confirmation for that goods_id.
                            if (!UserInfo.isLogin()) {
                                startActivity(new Intent(SessionForCoinActivity.this, LoginActivity.class));
                            } else {
                                if (bean.getLvju_user_id().equals(UserInfo.getUserId())) {
                                    ToastUtil.shortShow("无法购买自己的旅居币");
                                } else {
                                    DealOrderCoinConfirmActivity.jumpToDealOrderCoinConfirmActivity(SessionForCoinActivity.this, bean.getGoods_id());
                                }
                            }

                        }
                    });
                } else {
                    adapter.setmList(mTotalList);
                }


                // After a first-page load the grid jumps back to the top.
                recyclerView.setSelection(0);
            }
        }
    }

    /**
     * 停止所有刷新
     */
    private void stopAllRefresh() {
        // Both spinners are stopped on every callback, so one call fits every request path
        // whichever gesture began it.
        stopRefresh();
        stopLoadMore();
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (mainFresh != null) {
            mainFresh.onHeaderRefreshComplete();
        }

    }

    /**
     * 停止加载更多
     */
    private void stopLoadMore() {
        if (mainFresh != null) {
            mainFresh.onFooterRefreshComplete();
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // prePos keeps the last row before the new page; e.g. with 10 items loaded prePos is 9,
        // and mIndex goes from 0 to 1 so page 1 is requested.
        this.prePos = mTotalList.size() - 1;
        getRefreshAndMoreData(++mIndex);
    }

    private int prePos;

    /**
     * Loads the given page with the current mSort as "sort"; index is final so the callback can
     * compare it with FIRST.
     */
    private void getRefreshAndMoreData(final int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + index);
        map.put("sort", mSort);
        map.put("page", "" + index);
        map.put("size", "" + PAGESIZE);
        map.put("type", "1");
        map.put("cate_id", categoryId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SESSION_LIST_FOR_LVJUBI, map),
                new OkHttpClientManager.ResultCallback<SessionCoinEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAllRefresh();
                        // The failed page is asked for again on the next pull-up.
                        mIndex--;
                    }

                    @Override
                    public void onResponse(SessionCoinEntity response) {
                        Log.e("lz~~~", "" + response);
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {
                            // A page-0 result goes through initIndexListview and scrolls to the
                            // top; any later page is appended by setDataForMore.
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
     * 获取更多的数据
     *
     * @param response
     */
    private void setDataForMore(SessionCoinEntity response) {

        // A null goods list leaves the list, mIndex and the scroll position unchanged.
        if (response.getData().getGoods_list() != null) {
            // An empty page marks the end: mIndex steps back, e.g. from 2 to 1, so the next
            // pull-up asks for page 2 again, and the user is told there is no more data.
            if (response.getData().getGoods_list().size() == 0) {
                --mIndex;
                ToastUtil.shortShow(getString(R.string.have_no_more_data));
            } else {
                mTotalList.addAll(response.getData().getGoods_list());
            }

            // The adapter is built here only if none exists yet; this path's tap handler opens the
            // goods detail screen for the tapped goods_id.
            if (adapter == null) {
                adapter = new SessionCoinGridViewAdapter(this, mTotalList);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SessionCoinEntity.DataBean.GoodsListBean bean = (SessionCoinEntity.DataBean.GoodsListBean) parent.getItemAtPosition(position);
                        GoodsDetailActivity.jumpToGoodsDetailActivity(SessionForCoinActivity.this, bean.getGoods_id());

                    }
                });
            } else {
                adapter.setmList(mTotalList);
            }

            // Scrolls back to the row that was last before the pull-up, keeping the user's place;
            // after an empty page this is still the last row.
            recyclerView.setSelection(prePos);
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down restarts at page 0.
        mIndex = 0;
        mTotalList.clear();
        getIndexData();
    }

    @Override
    public void onClick(View v) {
        // BtnCancel closes the screen; BtnCommit opens the shopping cart, or login first for a
        // guest; rl_select opens the sort menu below lineAnchor.
        switch (v.getId()) {
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.rl_select:
                showCategoryMenuPop(lineAnchor);
                break;
            case R.id.BtnCommit:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this , LoginActivity.class));
                } else {
                    ShoppingCarActivity.jumpToShoppingCarActitity(this);
                }
                break;
        }
    }

    /**
     * 展示分类弹出框
     *
     * @param viewAnchor
     */
    private void showCategoryMenuPop(View viewAnchor) {


        // Each call builds a fresh popup and menu adapter, both over the same selectLists.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_session_menu, null);
        // The popup spans the full screen width, and its height wraps the four menu rows.
        destationPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(this), ActionBar.LayoutParams.WRAP_CONTENT);
        lvCategory = (ListView) view.findViewById(R.id.lv_menu_session);

        //设置分类数据
        SessionMenuAdapter selectDestationAdapter = new SessionMenuAdapter(this, selectLists);
        lvCategory.setAdapter(selectDestationAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SessionSelectEntity bean = (SessionSelectEntity) adapterView.getItemAtPosition(i);
                // Choosing a row stores its request value in mSort, e.g. "price" for 价格, and
                // reloads the list.
                mSort = bean.nameParams;
                getIndexData();
            }
        });

        destationPopupWindow.setContentView(view);
        // Focusable plus outside-touchable with a background drawable set lets a touch outside the
        // popup dismiss it.
        destationPopupWindow.setFocusable(true);
        destationPopupWindow.setOutsideTouchable(true);
        destationPopupWindow.update();
        // ColorDrawable(0) is fully transparent, so the background adds no visible fill.
        ColorDrawable dw = new ColorDrawable(0);
        destationPopupWindow.setBackgroundDrawable(dw);
        destationPopupWindow.setAnimationStyle(R.style.AnimationScale);
        // The popup drops down below the anchor view.
        destationPopupWindow.showAsDropDown(viewAnchor);

    }

    /**
     * Filled once by initSelects in onCreate; the sort menu's adapter shows these entries.
     */
    private ArrayList<SessionSelectEntity> selectLists = new ArrayList<>();
    String[] selectNames = {"价格", "销量", "好评率", "综合"};
    String[] selectParams = {"price", "sales", "comment", "synthesize"};
    /**
     * Sent as the "sort" parameter by getRefreshAndMoreData and replaced by each menu choice.
     */
    private String mSort = "";
}

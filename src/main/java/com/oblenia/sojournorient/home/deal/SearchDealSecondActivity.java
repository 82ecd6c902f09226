/*
 * Runs a keyword product search that shows results in a paged grid, with pull-down refresh,
 * pull-up loading and a sort menu. The Enter key, a pull-down and a sort choice each reset mIndex
 * to 0, clear mTotalList and call getRefreshAndMoreData. A pull-up records prePos and asks for the
 * next page. Each request sends keyword, page, limit and sort; answers for page 0 go to
 * initIndexListview and later pages go to setDataForMore, and both append to the shared mTotalList
 * that the adapter shows. A failed or empty later page steps mIndex back, so the next pull-up asks
 * for that page again.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.deal.adapter.SearchGridViewAdapter;
import com.oblenia.sojournorient.home.deal.adapter.SessionMenuAdapter;
import com.oblenia.sojournorient.home.deal.entity.SearchEntity;
import com.oblenia.sojournorient.home.deal.entity.SessionSelectEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onCreate registers the activity as the click listener of the sort bar and as both refresh
 * listeners of mainFresh.
 */
public class SearchDealSecondActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.gvSearch)
    GridView gvSearch;
    @Bind(R.id.main_fresh)
    PullToRefreshView mainFresh;
    @Bind(R.id.line_anchor)
    View lineAnchor;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.rl_search_nothing)
    RelativeLayout rlSearchNothing;
    /**
     * Created on the first non-empty result and reused afterwards, being handed mTotalList again
     * on each later result.
     */
    SearchGridViewAdapter adapter;
    /**
     * Rebuilt on every tap of the sort bar; its item listener dismisses it through this field.
     */
    PopupWindow destationPopupWindow;
    private ListView lvCategory;
    /**
     * Page number of the first page. Answers for it are routed to initIndexListview and later
     * pages to setDataForMore.
     */
    private int FIRST = 0;
    /**
     * mIndex is the page most recently loaded. It is reset to 0 for each new search, sort or
     * pull-down refresh.
     */
    private int mIndex = FIRST;
    /**
     * Sent as the limit parameter of every request.
     */
    private int PAGESIZE = 10;
    /**
     * Every loaded page is appended here. The Enter key, a pull-down and a sort choice clear it
     * before asking for page 0.
     */
    List<SearchEntity.DataBean> mTotalList = new ArrayList<>();
    /**
     * Sort parameter sent with every request. It is empty until a menu item sets it to one of
     * selectParams, and it is kept for later searches.
     */
    private String mSort = "";
    /**
     * Menu entries built once in onCreate by initSelects, each pairing a label with its parameter.
     */
    private ArrayList<SessionSelectEntity> selectLists = new ArrayList<>();
    /**
     * selectNames and selectParams are parallel: entry i of one belongs to entry i of the other,
     * so both must keep the same length and order.
     */
    String[] selectNames = {"价格", "销量", "好评率", "综合"};
    String[] selectParams = {"price", "sales", "comment", "synthesize"};
    /**
     * A new spinner is created for each request and dismissed by whichever callback answers it.
     */
    KProgressHUD hud;
    /**
     * Index of the last item before a pull-up, restored as the grid selection when the next page
     * arrives.
     */
    private int prePos;

    /**
     * Opens the screen with no extras; no search is sent until the user enters a keyword.
     */
    public static void jumpToSearchDetailSecondActivity(Context context) {
        Intent intent = new Intent(context, SearchDealSecondActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_second_search);
        // Binding must come before the listener setup below, which uses the bound views.
        ButterKnife.bind(this);
        initSelects();
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);
        llSearch.setOnClickListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search, so the matching key-up does not send
                // a second request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SearchDealSecondActivity.this.getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // A new search restarts at page 0 with an emptied list.
                    mIndex = 0;
                    mTotalList.clear();
                    getRefreshAndMoreData(mIndex);
                }
                // Returning false leaves the key event unconsumed, so default handling still runs.
                return false;
            }
        });
    }

    /**
     * 停止头部
     * refresh以及底部加载更多的刷新动画
     */
    private void stopAllRefresh() {
        stopRefresh();

        stopLoadMore();
    }

    /**
     * 停止刷新动画
     */
    private void stopRefresh() {
        if (mainFresh != null) {
            mainFresh.onHeaderRefreshComplete();
        }
    }

    /**
     * 停止刷新动画
     */
    private void stopLoadMore() {
        if (mainFresh != null) {
            mainFresh.onFooterRefreshComplete();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With 10 items shown, prePos becomes 9, and mIndex goes from 0 to 1, so page 1 is
        // requested.
        prePos = mTotalList.size() - 1;
        getRefreshAndMoreData(++mIndex);
    }

    /**
     * 获取首页刷新和上拉加载的数据
     *
     * @param index 当前的页码值
     */
    private void getRefreshAndMoreData(final int index) {
        // The grid is told at once when a caller has just emptied the list for page 0.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // With an empty keyword only a toast is shown and no request is sent; the pull stops and
        // a pull-up's page step is undone.
        if (TextUtil.isEmpty(etSearch.getText().toString())) {
            ToastUtil.shortShow("请输入搜索内容");
            stopAllRefresh();
            if (index != FIRST) {
                mIndex--;
            }
        } else {
            // The spinner is cancellable, so the user can dismiss it while the request is still
            // running.
            hud = KProgressHUD.create(SearchDealSecondActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setCancellable(true);
            hud.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("keyword", etSearch.getText().toString());
            // page and limit go as decimal strings; for example, the third page sends page "2" and
            // limit "10".
            map.put("page", index + "");
            map.put("limit", PAGESIZE + "");
            map.put("sort", mSort);
            // The parameters are added to the search URL as a GET query, and the answer is parsed
            // into SearchEntity.
            OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.GOODS_SEARCH, map), new OkHttpClientManager.ResultCallback<SearchEntity>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Both the header and footer animations are stopped because either gesture
                    // could have started this request. A failed pull-up's page step is undone.
                    stopAllRefresh();
                    hud.dismiss();
                    ToastUtil.shortShow("加载失败，请重试");
                    if (index != FIRST) {
                        mIndex--;
                    }

                }

                @Override
                public void onResponse(SearchEntity response) {
                    hud.dismiss();
                    Log.e("lz~~~", "" + response);
                    stopAllRefresh();
                    // A null answer or null data only stops the animations; the list and mIndex
                    // stay as they were.
                    if (response != null && response.getData() != null) {
                        // Routing uses the index captured for this request, not the current
                        // mIndex, which may have changed by the time the answer arrives.
                        if (index == FIRST) {
                            initIndexListview(response);
                        } else {
                            setDataForMore(response);
                        }
                    }
                }
            });
        }

    }

    /**
     * Fills the grid after a page-0 request. The caller has already cleared mTotalList, so this
     * page becomes the whole list.
     */
    private void initIndexListview(SearchEntity response) {
        if (response.getData() != null) {
            mTotalList.addAll(response.getData());
            // When there are no hits, the empty layout is shown in place of the grid.
            if (mTotalList.size() == 0) {
                rlSearchNothing.setVisibility(View.VISIBLE);
                gvSearch.setVisibility(View.GONE);
            } else {
                rlSearchNothing.setVisibility(View.GONE);
                gvSearch.setVisibility(View.VISIBLE);
                // The item click listener is attached only here, when the adapter is first made.
                // Each tap opens the goods detail for the tapped item's goods_id.
                if (adapter == null) {
                    adapter = new SearchGridViewAdapter(this, mTotalList);
                    gvSearch.setAdapter(adapter);
                    gvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchEntity.DataBean bean = (SearchEntity.DataBean) parent.getItemAtPosition(position);
                            GoodsDetailActivity.jumpToGoodsDetailActivity(SearchDealSecondActivity.this, bean.getGoods_id());
                        }
                    });
                } else {
                    adapter.setmList(mTotalList);
                }
                // Scrolls back to the top for the new result set.
                gvSearch.setSelection(0);
            }

        }
    }

    /**
     * 设置加载更多的数据
     */
    private void setDataForMore(SearchEntity response) {
        if (response.getData() != null) {
            // An empty page means there is no more data, so mIndex steps back and the next pull-up
            // asks for the same page. For example, an empty page 3 leaves mIndex at 2.
            if (response.getData().size() == 0) {
                mIndex--;
                ToastUtil.shortShow(getString(R.string.have_no_more_data));
            } else {
                mTotalList.addAll(response.getData());
            }
            if (adapter == null) {
                adapter = new SearchGridViewAdapter(this, mTotalList);
                gvSearch.setAdapter(adapter);
            } else {
                adapter.setmList(mTotalList);
            }
            // Keeps the grid at the item that was last before the pull-up, for example position 9
            // when a second page of 10 arrives.
            gvSearch.setSelection(prePos);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down resets paging the same way a new search does.
        mIndex = 0;
        mTotalList.clear();
        getRefreshAndMoreData(mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // The sort menu drops down from lineAnchor.
                showCategoryMenuPop(lineAnchor);
                break;
            default:
                break;
        }
    }

    /**
     * Called once from onCreate; a second call would add the four entries again.
     */
    private void initSelects() {
        for (int i = 0; i < selectNames.length; i++) {
            SessionSelectEntity entity = new SessionSelectEntity();
            entity.name = selectNames[i];
            entity.nameParams = selectParams[i];
            selectLists.add(entity);
        }
    }

    /**
     * Builds a new popup on each call, as wide as the screen, listing selectLists.
     */
    private void showCategoryMenuPop(View viewAnchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_session_menu, null);
        // 实例化弹出窗
        destationPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        lvCategory = (ListView) view.findViewById(R.id.lv_menu_session);
        SessionMenuAdapter selectDestationAdapter = new SessionMenuAdapter(this, selectLists);
        lvCategory.setAdapter(selectDestationAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                destationPopupWindow.dismiss();
                SessionSelectEntity bean = (SessionSelectEntity) parent.getItemAtPosition(position);

                // The choice takes effect at once: the sort is saved, paging resets and page 0 is
                // requested with the current keyword.
                mSort = bean.nameParams;
                mIndex = 0;
                mTotalList.clear();
                getRefreshAndMoreData(FIRST);
            }
        });

        // 设置弹出窗的View
        destationPopupWindow.setContentView(view);
        // 设置弹出窗体可获得焦点
        destationPopupWindow.setFocusable(true);
        destationPopupWindow.setOutsideTouchable(true);
        // 刷新状态
        destationPopupWindow.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失
        destationPopupWindow.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        destationPopupWindow.setAnimationStyle(R.style.AnimationScale);
        // The popup opens below viewAnchor, using the scale animation style.
        destationPopupWindow.showAsDropDown(viewAnchor);

    }
}

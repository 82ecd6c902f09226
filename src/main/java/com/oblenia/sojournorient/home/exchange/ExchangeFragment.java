/*
 * Shows the exchange tab: a header with two horizontal strips (activities and clubs), a
 * pull-to-refresh list of square posts, and a title-bar button for writing a post. onCreateView
 * builds the views, registers for bus events and loads the index, whose response fills both strips
 * and replaces the post list. Pulling down reloads the index and pulling up requests the next
 * page. mIndex tracks the last page requested and steps back when a page fails or comes back
 * empty. mTotalList is the adapter's own list, so it is changed in place and followed by
 * notifyDataSetChanged. A RefreshListEvent reloads page zero, and a ListChangedEvent drops one
 * post by id.
 */
package com.oblenia.sojournorient.home.exchange;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;
import com.oblenia.sojournorient.home.exchange.adapter.ExchangeActivityAdapter;
import com.oblenia.sojournorient.home.exchange.adapter.ExchangeClubAdapter;
import com.oblenia.sojournorient.home.exchange.adapter.ExchangeFragmentListAdapter;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.HorizontalListView;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeFragment extends Fragment implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
    HouseStyleEntity houseStyleEntity;
    AreaHouseEntity areaHouseEntity;
    View lineOne;
    TextView tvFindLvYou;
    ExchangeFragmentListAdapter adapter;
    private PullToRefreshView mainFresh;
    private TextView tvTitle;
    private TextView tvSearch;
    private TextView tvRight;
    private List<DealEntity.DataBean.BannerBean> networkImages;
    /**
     * Scroll target after a page is appended: the index of the last post before the append.
     */
    private int prePos;
    private ListView recyclerView;
    HorizontalListView hlvLvJuHuoDong;
    HorizontalListView hlvLvYouJuLeBu;
    private int PAGESIZE = 10;
    /**
     * Page number of the first page; paging counts up from here.
     */
    private int FIRST = 0;
    /**
     * Last page requested; it is raised before a load-more request and lowered again if that page
     * fails or is empty.
     */
    private int mIndex = FIRST;
    /**
     * The adapter holds this same list, so refreshes clear and refill it rather than assigning a
     * new list.
     */
    List<ExchangeEntity.DataBean.SquareBean> mTotalList = new ArrayList<>();
    private List<ExchangeEntity.DataBean.ClubBean> clubList = new ArrayList<>();
    private List<ExchangeEntity.DataBean.ActivityBean> activityList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_exchange,container,false);
        // The header is inflated without a parent because it is attached to the list through
        // addHeaderView.
        View viewHead=View.inflate(getActivity(),R.layout.fragment_exchange_headview,null);
        hlvLvJuHuoDong = (HorizontalListView) viewHead.findViewById(R.id.hlv_lvju_huodong);
        hlvLvYouJuLeBu = (HorizontalListView) viewHead.findViewById(R.id.hlv_lvjuyou);

        lineOne  = view.findViewById(R.id.line_one);
        mainFresh = (PullToRefreshView) view.findViewById(R.id.main_fresh);
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);
        //注册event事件集
        EventBusUtils.register(this);
        recyclerView = (ListView) view.findViewById(R.id.recycler_view);
        // The header occupies list position 0, which shifts every post down by one for click
        // handling.
        recyclerView.addHeaderView(viewHead);
        //绑定recyclerView
        adapter = new ExchangeFragmentListAdapter(getActivity(),mTotalList);
        recyclerView.setAdapter(adapter);


        // The left title-bar view is reused as a search button but hidden, and onClick has no case
        // for it.
        tvSearch = (TextView) view.findViewById(R.id.BtnCancel);
        tvSearch.setVisibility(View.GONE);
        tvTitle = (TextView) view.findViewById(R.id.Title);
        tvRight = (TextView) view.findViewById(R.id.BtnCommit);

        tvSearch.setBackgroundResource(R.drawable.nav_search);
        tvRight.setBackgroundResource(0);
        tvRight.setText("我说");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("交流");
        tvSearch.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvFindLvYou = (TextView) viewHead.findViewById(R.id.tv_find_lvyou);
        tvFindLvYou.setOnClickListener(this);


        getIndexData();



        return view;
    }

    /**
     * Carries the id of a post that should be removed from the shown list.
     */
    public static class ListChangedEvent {
        private String postId;
        public ListChangedEvent(String postId) {
            this.postId = postId;
        }
    }

    public static class RefreshListEvent {
        public RefreshListEvent() {
        }
    }

    /**
     * Removes the first post whose id equals the event's id, skipping posts with no id. The loop
     * breaks right after the removal so the for-each loop does not carry on over a list it has
     * just changed.
     */
    public void onEventMainThread(ListChangedEvent event) {
        for (ExchangeEntity.DataBean.SquareBean item:mTotalList) {
            if(item.getPosts_id()!=null&&item.getPosts_id().equals(event.postId)){
                mTotalList.remove(item);
                break;
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets paging and requests page FIRST through the paged request, whose response replaces the
     * post list.
     */
    public void onEventMainThread(RefreshListEvent event) {
        mIndex = FIRST;
        getRefreshAndMoreData(mIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Sends the index request without a page parameter; both header strips and the first set of
     * posts come from this one response.
     */
    private void getIndexData() {
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.EXCHANGE_INDEX, map), new OkHttpClientManager.ResultCallback<ExchangeEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAllRefresh();
            }

            @Override
            public void onResponse(final ExchangeEntity response) {
                Log.e("lz",response+"~~~");
                // Indicators are stopped before the data check, so a null response still ends the
                // refresh animation.
                stopAllRefresh();
                if (response != null && response.getData() != null) {
                    //初始化顶部view
                    initHuoDongsView(response);
                    initClubView(response);
                    initIndexListview(response);
                }
            }
        });

    }

    private void initClubView(ExchangeEntity response) {
        // getActivity is null once the fragment is detached, and a response can arrive after that,
        // so nothing is built then.
        if(getActivity()!=null) {
            if(response.getData().getClub()!=null)
            {
                clubList = response.getData().getClub();
                ExchangeClubAdapter exchangeClubAdapter = new ExchangeClubAdapter(getActivity(), clubList);
                hlvLvYouJuLeBu.setAdapter(exchangeClubAdapter);
                hlvLvYouJuLeBu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ExchangeEntity.DataBean.ClubBean bean = (ExchangeEntity.DataBean.ClubBean)parent.getItemAtPosition(position);
                        // Clubs and activities open their detail screen with an empty user id;
                        // only square posts pass one.
                        ExchangeListDetailActivity.jumpToExchangeListDetailActivity(getActivity(), bean.getPosts_id(),"");

                    }
                });
            }

        }
    }

    private void initHuoDongsView(ExchangeEntity response) {
        if(getActivity()!=null) {
            if(response.getData().getActivity()!=null)
            {
                activityList = response.getData().getActivity();
                ExchangeActivityAdapter exchangeActivityAdapter = new ExchangeActivityAdapter(getActivity(), activityList);
                hlvLvJuHuoDong.setAdapter(exchangeActivityAdapter);
                hlvLvJuHuoDong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ExchangeEntity.DataBean.ActivityBean bean = (ExchangeEntity.DataBean.ActivityBean)parent.getItemAtPosition(position);
                        ExchangeListDetailActivity.jumpToExchangeListDetailActivity(getActivity(), bean.getPosts_id(),"");

                    }
                });
            }

        }
    }

    private void initIndexListview(ExchangeEntity response) {

        if (getActivity()!=null) {
            // A missing or empty square list leaves the posts already on screen unchanged.
            if(response.getData().getSquare()!= null&&response.getData().getSquare().size()!=0) {
                mTotalList.clear();
                mTotalList.addAll(response.getData().getSquare());
                // The adapter is normally created in onCreateView; this branch covers the case
                // where none exists yet.
                if(adapter==null){
                    adapter = new ExchangeFragmentListAdapter(getActivity(),mTotalList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // The listener is set again on every refresh and replaces the previous one.
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //头部的position应该屏蔽
                        if (position != 0) {
                            // getItemAtPosition counts the header too, so position 1 is the first
                            // post.
                            ExchangeEntity.DataBean.SquareBean bean = (ExchangeEntity.DataBean.SquareBean) parent.getItemAtPosition(position);
                            ExchangeListDetailActivity.jumpToExchangeListDetailActivity(getActivity(), bean.getPosts_id(), bean.getUser_id());
                        }
                    }
                });
                // After a replacement the list scrolls back to the top.
                recyclerView.setSelection(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 停止刷新
     */
    private void stopAllRefresh(){
        stopRefresh();
        stopLoadMore();
    }
    private void stopRefresh(){
        // mainFresh is only set in onCreateView, so callbacks that arrive before then skip it.
        if(mainFresh!=null)
            mainFresh.onHeaderRefreshComplete();
    }
    private void stopLoadMore(){
        if(mainFresh!=null)
            mainFresh.onFooterRefreshComplete();
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Example: with 10 posts, prePos becomes 9 and mIndex moves from 0 to 1 before page 1 is
        // requested.
        prePos = mTotalList.size() - 1;
        getRefreshAndMoreData(++mIndex);
    }

    /**
     * index is captured as final so the callbacks know which page they answer, even if mIndex
     * changes in the meantime.
     */
    private void getRefreshAndMoreData(final int index){
        HashMap<String, String> map = new HashMap<>();
        map.put("page", index+"");
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.EXCHANGE_INDEX, map), new OkHttpClientManager.ResultCallback<ExchangeEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAllRefresh();
                // A failed page after the first rolls mIndex back, so the next pull-up asks for
                // the same page again.
                if (index != FIRST) {
                    mIndex--;
                }
            }

            @Override
            public void onResponse(ExchangeEntity response) {
                Log.e("lz~~~",""+response);
                stopAllRefresh();
                if(response!=null&&response.getData()!=null) {
                    // Page FIRST replaces the list; any later page is appended.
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
     * An empty page steps mIndex back with a toast. For example, if page 3 returns nothing, mIndex
     * goes back to 2 and the next pull-up asks for page 3 again. Either way the list is redrawn
     * and scrolled to prePos, so the user stays at the old end of the list.
     */
    private void setDataForMore(ExchangeEntity response) {
        if (response.getData().getSquare() != null) {
            if (response.getData().getSquare().size() == 0) {
                mIndex--;
                if (getActivity() != null) {
                    ToastUtil.shortShow(getString(R.string.have_no_more_data));
                }
            } else {
                mTotalList.addAll(response.getData().getSquare());
            }
            adapter.notifyDataSetChanged();
            recyclerView.setSelection(prePos);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets paging; the shown list is replaced only when the new first page arrives.
        mIndex = FIRST;
        // This uses the index request rather than page FIRST, so the header strips are rebuilt
        // along with the posts.
        getIndexData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_lvyou:
                FindTourActivity.jumpToFindTourActivity(getActivity());
                break;
            case R.id.BtnCommit:
                // Writing a post needs a logged-in user; otherwise the login screen opens instead.
                if(!UserInfo.isLogin()){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    ExchangeCommentActivity.jumpToExchangeCommentActivity(getActivity());
                }
                break;

        }

    }

}

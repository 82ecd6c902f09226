/*
 * Runs a paged chat board: it fetches message pages from the server, shows them oldest-first in a
 * list with pull-to-refresh, and posts new messages from a text box. mIndex is the page number
 * shared by every request. Pulling the header asks for the next page and prepends it, and pulling
 * the footer goes back to page 0 and rebuilds the list. mTotalList is the one list the adapter
 * reads, so every fetch changes it in place and then notifies. Sending requires a logged-in user
 * and non-empty text, and a successful send reloads page 0.
 */
package com.oblenia.sojournorient.home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.exchange.adapter.ChatMsgViewAdapter;
import com.oblenia.sojournorient.home.exchange.entity.ChatMsgEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindTourActivity extends BaseActivity implements View.OnClickListener ,PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.recycler_view)
    ListView recyclerView;
    @Bind(R.id.main_fresh)
    PullToRefreshView mainFresh;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_send)
    TextView tvSend;
    private ChatMsgViewAdapter mAdapter;

    public static void jumpToFindTourActivity(Context context) {
        Intent intent = new Intent(context, FindTourActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_tour);
        ButterKnife.bind(this);


        Title.setText("找驴友/结伴旅游");
        BtnCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        mainFresh.setOnHeaderRefreshListener(this);
        mainFresh.setOnFooterRefreshListener(this);

        // The adapter keeps this very mTotalList, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        chatMsgAdapter = new ChatMsgViewAdapter(this, mTotalList);
        recyclerView.setAdapter(chatMsgAdapter);

        getChatData();
    }

    private int FIRST = 0;
    private int mIndex = FIRST;
    private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();


    ChatMsgViewAdapter chatMsgAdapter;
    List<ChatMsgEntity.DataBean> mTotalList = new ArrayList<>();
    private void getChatData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The page number goes into the GET query string built by SysNetCfg.
        map.put("page", "" + mIndex);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.CHAT_LIST, map),
                new OkHttpClientManager.ResultCallback<ChatMsgEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAllRefresh();
                        // A failed older-page request rolls mIndex back, so the next header pull
                        // asks for the same page again. Page 0 is never decremented below FIRST.
                        if (mIndex != FIRST) {
                            mIndex--;
                        }
                    }

                    @Override
                    public void onResponse(final ChatMsgEntity response) {
                        Log.e("lz~~~", "" + response);
                        stopAllRefresh();
                        if (response != null && response.getData() != null) {
                            // Page 0 replaces the whole list instead of adding to it.
                            if (mIndex == 0) {
                                mTotalList.clear();
                            }

                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                // Each older page is inserted at the top, which keeps the newest
                                // rows at the bottom.
                                mTotalList.addAll(0, response.getData());
                            }
                            chatMsgAdapter.notifyDataSetChanged();

                            // After page 0 the list jumps to its last row. After an older page it
                            // selects the last row of the inserted batch; for example, 20 new rows
                            // give position 19, the row just above what was on top before.
                            if (mIndex == FIRST) {
                                recyclerView.setSelection(mTotalList.size() - 1);
                            } else {
                                recyclerView.setSelection(response.getData().size() - 1);
                            }
                        }
                    }
                });
    }

    /**
     * Both indicators are stopped because the same request serves header and footer pulls.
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


    /**
     * Pulling the footer resets to page 0, which clears and refills the list.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mIndex = 0;
        getChatData();
    }

    /**
     * Pulling the header loads the next older page, which is prepended.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mIndex ++ ;
        getChatData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:

                // Logged-out users are sent to login, and their text stays in the box.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (TextUtil.isEmpty(etComment.getText().toString())) {
                        ToastUtil.shortShow("说点什么");
                    } else {
                        addComment();
                    }
                }
                break;
            case R.id.BtnCancel:
                finish();
                break;

        }
    }

    /**
     * Posts the current user's id and the box text. A response code of 0 reloads page 0 and
     * empties the box, any other code toasts the server's msg, and a failed request changes
     * nothing on screen.
     */
    private void addComment() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserInfo.getUserId());
        map.put("content", etComment.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.ADD_CHAT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                  if (response.code == 0) {
                      mIndex = 0;
                      getChatData();
                      etComment.setText("");
                  } else {
                      ToastUtil.shortShow(response.msg);
                  }
            }
        }, map);
    }


}

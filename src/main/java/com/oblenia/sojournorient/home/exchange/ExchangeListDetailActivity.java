/*
 * Shows one forum post with its author, counts, text, image banner and comments, and lets the
 * poster delete the post or their own comments. A caller starts it through the static launcher
 * with a post id and the poster's user id. onCreate shows the delete button only to the poster,
 * and onResume fetches the post each time the screen returns, with initViews filling the views and
 * the comment list. A long press on an own comment stores its id and opens a popup that sends the
 * deletion. Deleting the post posts a change event and closes the screen.
 */
package com.oblenia.sojournorient.home.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.LookPhotoDetailActivity;
import com.oblenia.sojournorient.home.book.adapter.NetImageHolderViewForRoomDetail;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.exchange.adapter.ExchangeListCommentAdapter;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeListDetailEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.common.CircleImageView;
import com.oblenia.sojournorient.widget.common.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeListDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_look_num)
    TextView tvLookNum;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.contentBanner)
    ConvenientBanner contentBanner;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.lv_comment)
    XListView lvComment;
    @Bind(R.id.tv_my_opition)
    TextView tvMyOpition;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_my_opition)
    RelativeLayout rlMyOpition;
      /**
       * Comments shown in the list. It is cleared and refilled only when a reply has at least one
       * comment, so an empty comment list in a later reply leaves the earlier items in place.
       */
      List<ExchangeListDetailEntity.DataBean.CommentBean> mTotalList = new ArrayList<>();
    private List<String> networkImages = new ArrayList<>();
    ExchangeListDetailEntity exchangeListDetailEntity;
    String postId;
    String userId;
    ExchangeListCommentAdapter exchangeListCommentAdapter;
    PopupWindow delPopupWindow;
    TextView tvDel;
    /**
     * Id of the comment most recently long-pressed, stored whether or not it is the user's own.
     * The popup's delete button reads it at tap time.
     */
    String commentId;


    /**
     * onCreate reads both extras back under the same keys, "postId" and "userId", so a renamed key
     * on either side loses the value.
     */
    public static void jumpToExchangeListDetailActivity(Context context, String postId, String userId) {
        Intent intent = new Intent(context, ExchangeListDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_detail);
        ButterKnife.bind(this);
        BtnCancel.setOnClickListener(this);
        tvMyOpition.setOnClickListener(this);
        postId = getIntent().getStringExtra("postId");
        userId = getIntent().getStringExtra("userId");
        // The delete button is shown only when a post id was passed and the passed user id equals
        // the logged-in user's id. Otherwise it gets no click listener, so onClick never receives
        // it. Nothing is loaded here; the fetch starts in onResume.
        if (!TextUtil.isEmpty(postId)) {
            if (userId.equals(UserInfo.getUserId())) {
                BtnCommit.setVisibility(View.VISIBLE);
                BtnCommit.setText("删除");
                // Resource 0 removes the background, so the button shows as plain text.
                BtnCommit.setBackgroundResource(0);
                BtnCommit.setOnClickListener(this);
            }
        }
    }

    /**
     * Sends the post id as the posts_id query parameter to the forum detail endpoint and hands a
     * usable reply to initViews. A failed request does nothing, so the screen keeps what it
     * already shows.
     */
    private void getDetailsData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("posts_id", postId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.FORUM_DETAIL, map), new OkHttpClientManager.ResultCallback<ExchangeListDetailEntity>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ExchangeListDetailEntity response) {
                // A null response or null data is ignored, and the views keep whatever they showed
                // before. A reply that arrives after the screen was closed is dropped.
                if (response != null && response.getData() != null && !isDestroyed()) {
                    initViews(response);
                }
            }
        });
    }

    private void initViews(ExchangeListDetailEntity response) {
        exchangeListDetailEntity = response;
        Glide.with(this).load(response.getData().getAvatar_url())
                .centerCrop()
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(ivHead);
        Title.setText(response.getData().getName());
        tvName.setText(response.getData().getNick_name());
        tvAddress.setText(response.getData().getP_from());
        tvTime.setText(response.getData().getCreate_time());
        tvCommentNum.setText(response.getData().getReply_num());
        tvLookNum.setText(response.getData().getView());
        tvContent.setText(response.getData().getContent());
        initBannerView(response);

        // A new adapter and a new long-press listener are created for each non-empty reply, so the
        // list follows the latest fetch.
        if (response.getData().getComment() != null && response.getData().getComment().size() > 0) {
            mTotalList.clear();
            mTotalList.addAll(response.getData().getComment());
            exchangeListCommentAdapter = new ExchangeListCommentAdapter(this, mTotalList);
            lvComment.setAdapter(exchangeListCommentAdapter);
            lvComment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ExchangeListDetailEntity.DataBean.CommentBean commentBean = (ExchangeListDetailEntity.DataBean.CommentBean) adapterView.getItemAtPosition(i);//长按listview的item项的id
                    commentId = commentBean.getComment_id();
                    // commentId is stored before the ownership check. The popup, and with it
                    // deletion, appears only for comments whose user id equals the logged-in
                    // user's id.
                    if (commentBean.getUser_id().equals(UserInfo.getUserId())) {
                        showDelPop(view);
                    }
                    // Returning true consumes the long press even when no popup is shown, so no
                    // item click follows it.
                    return true;
                }
            });
            // After the list is filled, focus moves to the name view so that the list does not
            // hold it.
            tvName.setFocusable(true);
            tvName.setFocusableInTouchMode(true);
            tvName.requestFocus();
        }
    }

    private void initBannerView(ExchangeListDetailEntity response) {
        // If the reply has no album at all, the banner is left as it was. An empty album hides the
        // banner, and a non-empty album becomes its pages.
        if (response.getData().getAlbum() != null) {
            networkImages = response.getData().getAlbum();
            if (networkImages == null || networkImages.size() == 0) {
                contentBanner.setVisibility(View.GONE);
            } else {
                contentBanner.setPages(new CBViewHolderCreator<NetImageHolderViewForRoomDetail>() {
                    @Override
                    public NetImageHolderViewForRoomDetail createHolder() {
                        return new NetImageHolderViewForRoomDetail();
                    }
                }, networkImages)
                        //设置指示器的图标和方向
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The listener reads the networkImages field when tapped, so the
                                // viewer opens on the latest album at the tapped position.
                                LookPhotoDetailActivity.jumpToLookPhotoDetailActivity(ExchangeListDetailActivity.this, (ArrayList<String>) networkImages, position, 0);
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDetailsData();
        //开始自动翻页
        contentBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        contentBanner.stopTurning();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A guest is sent to the login screen. A logged-in user goes to the comment screen for
            // this post, and onResume reloads the post on return.
            case R.id.tv_my_opition:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(ExchangeListDetailActivity.this, LoginActivity.class));
                } else {
                    CommentForDetailActivity.jumpToCommentForDetailActivity(ExchangeListDetailActivity.this, postId);
                }
                break;
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.BtnCommit:
                doDeleteForumWork();
                break;
        }
    }

    /**
     * Posts the logged-in user's id and the post id to the post-deletion endpoint. On code 0 it
     * shows a toast, posts a ListChangedEvent carrying the post id on the event bus and closes the
     * screen. Any other code shows the server's msg and keeps the screen open; a network failure
     * shows a fixed failure toast.
     */
    private void doDeleteForumWork() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("posts_id", postId);
        OkHttpClientManager.postAsyn(SysNetCfg.DEL_FORUM, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("删除失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("删除成功");
                    EventBusUtils.post(new ExchangeFragment.ListChangedEvent(postId));
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                    return;
                }
            }
        }, map);
    }

    /**
     * The parameter is final so the callback can read it: it holds the id passed when the popup
     * button was tapped, not the field's value at reply time. On code 0, the first adapter item
     * with that id is removed and the list is redrawn. Other codes show the server's msg.
     */
    private void doDeleteCommentWork(final String commentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("comment_id", commentId);
        OkHttpClientManager.postAsyn(SysNetCfg.DEL_COMMENT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("删除成功");
                    for (ExchangeListDetailEntity.DataBean.CommentBean commentBean : exchangeListCommentAdapter.mItems) {
                        if (commentBean.getComment_id().equals(commentId)) {
                            // 删除后立即跳出循环，避免继续遍历已修改的列表
                            exchangeListCommentAdapter.mItems.remove(commentBean);
                            break;
                        }
                    }
                    exchangeListCommentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.shortShow(response.msg);
                    return;
                }
            }
        }, map);
    }

    /**
     * Builds a new popup on each call and replaces the previous reference. Its size is 50 by 30 dp
     * converted to pixels. It is shown below the long-pressed row, moved 150 pixels right and 60
     * pixels up.
     */
    private void showDelPop(View view) {
        View contentView = LayoutInflater.from(ExchangeListDetailActivity.this).inflate(R.layout.del_popupwindow, null);
        delPopupWindow = new PopupWindow(contentView, DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 30));
        tvDel = (TextView) contentView.findViewById(R.id.deletePhotoBtn);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the request is sent, so it closes whether or not the
                // deletion succeeds.
                delPopupWindow.dismiss();
                doDeleteCommentWork(commentId);
            }
        });
        delPopupWindow.setContentView(contentView);
        delPopupWindow.setFocusable(true);
        delPopupWindow.setOutsideTouchable(true);
        delPopupWindow.update();
        // A transparent background is set so that, with outside touch turned on, a tap outside the
        // popup dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        delPopupWindow.setBackgroundDrawable(dw);
        delPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        delPopupWindow.showAsDropDown(view, 150, -60);
    }
}

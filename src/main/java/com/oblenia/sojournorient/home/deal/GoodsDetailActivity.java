/*
 * Shows one goods item, identified by a goods id passed in the starting intent, with a picture
 * banner, prices, description, rating and a comment list. onCreate binds the views and starts an
 * asynchronous detail request. Its response builds the banner first and then fills the text views
 * and the comment adapter. onResume refetches the cart badge count and starts the banner's
 * automatic paging, and onPause stops it. Add-to-cart and the cart button send users who are not
 * logged in to the login screen. A long press on a comment the current user wrote opens a small
 * popup whose delete action posts a deletion and removes that comment from the adapter.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.LookPhotoDetailActivity;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.deal.adapter.NetImageHolderViewForGoodDetail;
import com.oblenia.sojournorient.home.deal.adapter.TourCommentAdapter;
import com.oblenia.sojournorient.home.deal.entity.GoodsDetailEntity;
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
import com.oblenia.sojournorient.widget.common.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品的详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;

    @Bind(R.id.contentBanner)
    ConvenientBanner contentBanner;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.tv_low_price)
    TextView tvLowPrice;
    @Bind(R.id.tv_high_price)
    TextView tvHighPrice;
    @Bind(R.id.mc_guarantee_deal)
    TextView mcGuaranteeDeal;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_good_precent)
    TextView tvGoodPrecent;
    @Bind(R.id.lv_comment)
    XListView lvComment;
    @Bind(R.id.doing_pay)
    TextView doingPay;
    @Bind(R.id.tv_add_to_car)
    TextView tvAddToCar;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.red_buddle_shop)
    TextView redBuddle;
    @Bind(R.id.rl_shop)
    FrameLayout rlShop;

    /**
     * Replaced in onCreate by the "goodsId" extra and then sent as goods_id by the detail and
     * add-to-cart requests.
     */
    private String goodsId = "";
    /**
     * Replaced by the response's banner list; the page counter and the photo viewer both read this
     * field, so they always reflect the latest banner.
     */
    private List<String> networkImages = new ArrayList<>();
    /**
     * Created only when the detail response has at least one comment. The delete path reads its
     * mDataset and can only be reached through a long-press listener that is set up in the same
     * branch.
     */
    TourCommentAdapter tourCommentAdapter;

    /**
     * 跳转到当前Activity
     */
    public static void jumpToGoodsDetailActivity(Context from, String goodsId) {
        // The extra key "goodsId" must match the key that onCreate reads back.
        Intent intent = new Intent(from, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding has to come before the listener calls below, because the bound fields are null
        // until this point.
        ButterKnife.bind(this);
        tvAddToCar.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        // getStringExtra returns null when the extra is missing, and that value then flows into
        // the request parameters.
        goodsId = getIntent().getStringExtra("goodsId");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after goodsId is read, because the request takes its goods_id from that field.
        getGoodsDetailData();
    }

    /**
     * Fetches the cart count with no parameters; errors are ignored. The badge is shown only when
     * shop_num is non-empty, and hidden otherwise.
     */
    private void getRedData() {
        // The cart count request carries no parameters of its own; onError is left empty, so a
        // failed request leaves the badge in its previous state.
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.SHOPPING_RED, params),
                new OkHttpClientManager.ResultCallback<ShoppingRedEntity>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ShoppingRedEntity response) {
                        // Any missing level, or an empty shop_num, hides the badge. For example,
                        // shop_num "3" shows a visible badge reading 3.
                        if (response != null && response.getData() != null && !TextUtil.isEmpty(response.getData().getShop_num()) && response.getData().getShop_num() != null) {
                            redBuddle.setVisibility(View.VISIBLE);
                            redBuddle.setText(response.getData().getShop_num());
                        } else {
                            redBuddle.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate, so the
        // badge is refreshed each time.
        getRedData();
        // Paired with stopTurning in onPause, so the banner pages itself only while the screen is
        // in front.
        contentBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        contentBanner.stopTurning();
    }

    /**
     * An error shows a failure toast. The views are filled only when both the response and its
     * data are non-null, with the banner set up before the text views.
     */
    private void getGoodsDetailData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.GOODS_DETAIL, params),
                new OkHttpClientManager.ResultCallback<GoodsDetailEntity>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        ToastUtil.shortShow("加载失败，请重试");
                    }

                    @Override
                    public void onResponse(GoodsDetailEntity response) {
                        // A null response or null data leaves every view in its layout state, with
                        // no toast.
                        if (response != null && response.getData() != null) {
                            initBannerView(response);
                            initViews(response);
                        }
                    }
                });
    }

    /**
     * Both prices get a "¥" prefix. For example, price 99 and mark_price 129 display as ¥99 and a
     * struck-through ¥129. comment_point is shown exactly as received.
     */
    private void initViews(GoodsDetailEntity response) {
        GoodsDetailEntity.DataBean bean = response.getData();
        Title.setText(response.getData().getGoods_name());
        tvLowPrice.setText("¥" + bean.getPrice());
        tvHighPrice.setText("¥" + bean.getMark_price());
        // setFlags replaces the paint's existing flags, leaving only strike-through and
        // anti-aliasing on the mark price.
        tvHighPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvDes.setText(bean.getContent());
        tvGoodsName.setText(bean.getGoods_name());
        tvGoodPrecent.setText(bean.getComment_point());
        // With a null or empty comment list, no adapter or long-press listener is set and
        // tourCommentAdapter stays null.
        if (bean.getComments() != null && bean.getComments().size() > 0) {
            tourCommentAdapter = new TourCommentAdapter(GoodsDetailActivity.this, bean.getComments());
            lvComment.setAdapter(tourCommentAdapter);
            lvComment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                    GoodsDetailEntity.DataBean.CommentsBean entity = (GoodsDetailEntity.DataBean.CommentsBean) parent.getItemAtPosition(position);
                    // commentId is stored before the ownership check, so it always holds the last
                    // long-pressed comment, even when no popup opens.
                    commentId = entity.getComment_id();
                    if (entity.getUser_id().equals(UserInfo.getUserId())) {
                        showDelPop(view);
                    }
                    // Returning true consumes the long press whether or not the popup was shown.
                    return true;
                }
            });
            contentBanner.setFocusable(true);        //设置Focusable
            contentBanner.setFocusableInTouchMode(true);
            contentBanner.requestFocus();
        }
    }

    private void initBannerView(GoodsDetailEntity response) {
        // A null banner list skips the whole block, which leaves tvPage and the banner unset.
        if (response.getData().getBanner() != null) {
            networkImages = response.getData().getBanner();
            // The counter starts at the first page; for three images it reads "1/3".
            tvPage.setText("1/" + networkImages.size());
            contentBanner.setPages(new CBViewHolderCreator<NetImageHolderViewForGoodDetail>() {
                @Override
                public NetImageHolderViewForGoodDetail createHolder() {
                    return new NetImageHolderViewForGoodDetail();
                }
            }, networkImages).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The photo viewer receives the whole image list and the index of the
                            // tapped image.
                            LookPhotoDetailActivity.jumpToLookPhotoDetailActivity(GoodsDetailActivity.this, (ArrayList<String>) networkImages, position, 0);
                        }
                    });
            contentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position counts from zero, so selecting index 2 of 4 images shows "3/4".
                    tvPage.setText((position + 1) + "/" + networkImages.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share the same login gate; after a redirect to login, the original action
        // is not repeated.
        switch (v.getId()) {
            case R.id.tv_add_to_car:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                } else {
                    doAddCarWork();
                }
                break;
            case R.id.rl_shop:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                } else {
                    ShoppingCarActivity.jumpToShoppingCarActitity(GoodsDetailActivity.this);
                }
                break;
        }
    }

    /**
     * A response with code 0 shows the success toast and then re-fetches the badge count; any
     * other code shows the server's message.
     */
    private void doAddCarWork() {
        // Adds the current goods through a GET carrying goods_id. onError is empty, so a network
        // failure shows nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.ADD_CAR, params),
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        // On code 0, the badge is refetched so the new cart count appears without
                        // leaving the screen.
                        if (response.code == 0) {
                            ToastUtil.shortShow("添加到购物车成功");
                            getRedData();
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                });

    }

    /**
     * Posts user_id and comment_id. On success, the matching comment is removed locally instead of
     * reloading the detail.
     */
    private void doDeleteCommentWork(final String comment_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.getUserId());
        params.put("comment_id", comment_id);
        OkHttpClientManager.postAsyn(SysNetCfg.DEL_GOODSDETAIL_COMMENT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {

            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("删除成功");
                    // Only the first comment with a matching id is removed. The break right after
                    // remove ends the for-each loop before it can advance over the list it just
                    // changed.
                    for (GoodsDetailEntity.DataBean.CommentsBean bean : tourCommentAdapter.mDataset) {
                        if (bean.getComment_id().equals(comment_id)) {
                            tourCommentAdapter.mDataset.remove(bean);
                            break;
                        }
                    }
                    tourCommentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.shortShow(response.msg);
                }

            }
        }, params);
    }

    /**
     * A new popup is built on each qualifying long press and assigned here, so the delete click
     * dismisses the most recent one.
     */
    PopupWindow delPopupWindow;
    TextView tvDel;
    String commentId;

    private void showDelPop(View viewAnchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.del_popupwindow, null);
        // Sized from 50 by 30 passed through DensityUtil.dip2px, so the popup's size follows the
        // screen density.
        delPopupWindow = new PopupWindow(view, DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 30));
        tvDel = (TextView) view.findViewById(R.id.deletePhotoBtn);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPopupWindow.dismiss();
                // The popup is dismissed before the request starts. The id sent is whatever
                // commentId holds at click time, which is the last long-pressed comment.
                doDeleteCommentWork(commentId);
            }
        });
        delPopupWindow.setContentView(view);
        delPopupWindow.setFocusable(true);
        delPopupWindow.setOutsideTouchable(true);
        delPopupWindow.update();
        // 0x00 has zero alpha, so the popup's background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00);
        delPopupWindow.setBackgroundDrawable(dw);
        delPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // The popup is offset 150 pixels to the right of and 60 pixels above the bottom-left
        // corner of the long-pressed row.
        delPopupWindow.showAsDropDown(viewAnchor, 150, -60);
    }

}

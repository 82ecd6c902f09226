/*
 * Shows the user's shopping cart. getCarListData requests the cart, getDivideList splits it into a
 * purchasable section and an expired section, each led by a header row, and initViews hands the
 * result to a CartItemAdapter in the list view. A quantity tap in a row sends an add or remove
 * request for that goods id and, on success, reloads the whole cart, so the list and total price
 * come back from the server. A bus event drops one goods id locally, and the pay button collects
 * cart ids and moves on to order confirmation.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.AppEnvironment;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.deal.adapter.CartItemAdapter;
import com.oblenia.sojournorient.home.deal.entity.CartProductEntity;
import com.oblenia.sojournorient.home.deal.view.CartProductItemChangedListener;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：购物车
 */

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.doing_pay)
    TextView doingPay;
    @Bind(R.id.tv_doing_pay_price)
    TextView tvDoingPayPrice;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.lvCart)
    ListView lvCart;


    View headView;
    CartItemAdapter cartItemAdapter;
    /**
     * After a load this is the very list object categoryAllList, and mTotalList points to it too,
     * so clearing one of them in getCarListData empties all three names.
     */
    List<CartProductEntity.DataBean.ShopListBean> beanList;
    List<CartProductEntity.DataBean.ShopListBean> mTotalList = new ArrayList<>();

    /**
     * Values of the statue argument passed to itemNumChanged: 1 sends an add request and 2 a
     * remove request, while any other value does nothing.
     */
    int ADD_STATUE = 1;
    int DES_STATUE = 2;

    /**
     * Starts the cart with no extras; everything shown is loaded in onCreate.
     */
    public static void jumpToShoppingCarActitity(Context context) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy, so CarListChangedOneEvent reaches
        // onEventMainThread only while this screen exists.
        EventBusUtils.register(this);
        Title.setText("购物车");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvPay.setOnClickListener(this);
        getCarListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Event carrying the goods id to drop from the shown cart; the outer activity reads its
     * private field directly.
     */
    public static class CarListChangedOneEvent {
        private String goodsId;

        public CarListChangedOneEvent(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    /**
     * Removes the first row whose goods id equals the event's, then gives the list back to the
     * adapter. The break matters: removing from mTotalList and then continuing the for-each loop
     * would throw ConcurrentModificationException. Rows with a null goods id are skipped.
     */
    public void onEventMainThread(CarListChangedOneEvent event) {
        for (CartProductEntity.DataBean.ShopListBean bean : mTotalList) {
            if (bean.getGoods_id() != null && bean.getGoods_id().equals(event.goodsId)) {
                mTotalList.remove(bean);
                break;
            }
        }
        cartItemAdapter.setcProducts(mTotalList);
    }

    /**
     * Status value that marks an expired item; getDivideList and getCartIds both test against it.
     */
    String OVERTIME = "2";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                String cartIds = getCartIds();
                if (TextUtil.isEmpty(cartIds)) {
                    ToastUtil.shortShow("购物车为空，请添加商品");
                    break;
                }
                // The cart closes before the confirm screen opens, so going back from there does
                // not return here.
                finish();
                DealOrderConfirmActivity.jumpToDealConfirmActivity(ShoppingCarActivity.this, cartIds);
                break;
        }
    }

    /**
     * Joins the cart ids of the item rows with commas and no trailing comma. Ids 11, 12 and 15
     * give "11,12,15", and one row gives "11". Rows of type "1" are section headers and expired
     * rows cannot be bought, so both are left out of a copy of the list; the shown list stays as
     * it is. When no item row is left it returns "", which onClick reports as an empty cart.
     */
    private String getCartIds() {
        List<CartProductEntity.DataBean.ShopListBean> mTotalList = new ArrayList<>(this.mTotalList);
        List<CartProductEntity.DataBean.ShopListBean> tmpList = new ArrayList<>();
        for (CartProductEntity.DataBean.ShopListBean bean : mTotalList) {
            if (bean.getType().equals("1") || OVERTIME.equals(bean.getStatus())) {
                tmpList.add(bean);
            }
        }
        mTotalList.removeAll(tmpList);
        String s = "";
        if (mTotalList != null && mTotalList.size() != 0) {
            StringBuffer sb = new StringBuffer();
            if (mTotalList.size() == 1) {
                sb.append(mTotalList.get(0).getCart_id());
            } else {
                // Appends every id but the last, each followed by a comma, then appends the last
                // one alone; with three rows the loop runs for indexes 0 and 1.
                for (int i = 0; i < mTotalList.size() - 1; i++) {
                    sb.append(mTotalList.get(i).getCart_id());
                    sb.append(",");
                }
                sb.append(mTotalList.get(mTotalList.size() - 1).getCart_id());
            }
            s = sb.toString();
        }
        return s;
    }

    private void getCarListData() {
        // Resets every derived list before the request, because getDivideList rebuilds them from
        // the response. The adapter shows one of them, so it is told at once.
        categoryAllList.clear();
        mTotalList.clear();
        canBuyList.clear();
        overTimeList.clear();
        if (cartItemAdapter != null) {
            cartItemAdapter.notifyDataSetChanged();
        }
        String strUrl = SysNetCfg.getParamersUrlForGet(SysNetCfg.CART_LIST, new HashMap<String, String>());
        OkHttpClientManager.getAsyn(strUrl, new OkHttpClientManager.ResultCallback<CartProductEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request leaves the already-cleared list in place and blanks the price.
                tvDoingPayPrice.setText("");
            }

            @Override
            public void onResponse(CartProductEntity response) {
                // A missing or empty shop list only clears the price text, as the list is already empty.
                if (response == null || response.getData() == null || response.getData().getShop_list() == null || response.getData().getShop_list().size() == 0) {
                    tvDoingPayPrice.setText("");
                } else {
                    initViews(response);
                }
            }
        });
    }

    private void initViews(CartProductEntity response) {
        // The total price is shown as the server gives it, prefixed with ¥.
        tvDoingPayPrice.setText("¥" + response.getData().getTotal_price());
        beanList = getDivideList(response.getData().getShop_list());
        mTotalList = beanList;
        // A new adapter and listener are made on every load, replacing the previous ones on the
        // list view.
        cartItemAdapter = new CartItemAdapter(this, beanList);
        cartItemAdapter.setCartProductItemChangedListener(new CartProductItemChangedListener() {
            @Override
            public void itemNumChanged(int position, int num, int statue) {
                if (!AppEnvironment.isRealease) {
                    Log.e("lz", "pos:~~~~" + position + "num:~~~~" + num);
                }
                // Positions index beanList, header rows included; a position at or past its size
                // is ignored.
                if (position < beanList.size()) {
                    if (statue == ADD_STATUE) {
                        doAddCarWork(beanList.get(position).getGoods_id());
                    } else if (statue == DES_STATUE) {
                        doDelCarWork(beanList.get(position).getGoods_id());
                    }
                }
            }

            @Override
            public void itemCheckChanged(int position, boolean isCheck) {
            }
        });
        lvCart.setAdapter(cartItemAdapter);
    }

    List<CartProductEntity.DataBean.ShopListBean> canBuyList = new ArrayList<>();
    List<CartProductEntity.DataBean.ShopListBean> overTimeList = new ArrayList<>();
    List<CartProductEntity.DataBean.ShopListBean> categoryAllList = new ArrayList<>();


    /**
     * Builds purchasable header, purchasable items, expired header, expired items in
     * categoryAllList and returns that field itself. Each header is a fresh bean of type "1" with
     * a section title. Items with status "2" go to the expired section and all others go to the
     * purchasable one. Example: statuses 1, 2, 1 give header, item 1, item 3, header, item 2. Both
     * headers appear even when a section is empty.
     */
    private List<CartProductEntity.DataBean.ShopListBean> getDivideList(List<CartProductEntity.DataBean.ShopListBean> beanList) {
        // Clearing first keeps a second call from appending to the previous result.
        canBuyList.clear();
        overTimeList.clear();
        categoryAllList.clear();
        CartProductEntity.DataBean.ShopListBean categoryOne = new CartProductEntity.DataBean.ShopListBean();
        categoryOne.setType("1");
        categoryOne.setType_name("已选商品");
        canBuyList.add(categoryOne);
        CartProductEntity.DataBean.ShopListBean categoryOne1 = new CartProductEntity.DataBean.ShopListBean();
        categoryOne1.setType("1");
        categoryOne1.setType_name("已过期商品");
        overTimeList.add(categoryOne1);
        for (CartProductEntity.DataBean.ShopListBean bean : beanList) {
            if (bean.getStatus().equals(OVERTIME)) {
                overTimeList.add(bean);
            } else {
                canBuyList.add(bean);
            }
        }
        categoryAllList.addAll(canBuyList);
        categoryAllList.addAll(overTimeList);
        return categoryAllList;
    }


    /**
     * Sends the add request for goodsId. On a response the cart is reloaded so that counts and the
     * total match the server; an error changes nothing.
     */
    private void doAddCarWork(String goodsId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goods_id", goodsId);
        String strUrl = SysNetCfg.getParamersUrlForGet(SysNetCfg.ADD_CAR, map);
        OkHttpClientManager.getAsyn(strUrl, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                getCarListData();
            }
        });
    }

    /**
     * Same as doAddCarWork but with the remove request; errors are ignored here as well.
     */
    private void doDelCarWork(String goodsId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goods_id", goodsId);
        String strUrl = SysNetCfg.getParamersUrlForGet(SysNetCfg.DEL_CAR, map);
        OkHttpClientManager.getAsyn(strUrl, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                getCarListData();
            }
        });
    }
}

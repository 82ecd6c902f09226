/*
 * Lists the goods in an order being settled, one row per shop-list entry with its picture, name,
 * price and quantity. The entries come from the constructor or from setcProducts, which redraws
 * the list. getView inflates a row once, holds its views in a ViewHolder tag, and on each call
 * rebinds the row for its position, loading the picture through Glide. A private delete routine
 * sends a goods id to the cart-delete endpoint. When a response arrives, it posts an event
 * carrying that id through the event bus.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.deal.ShoppingCarActivity;
import com.oblenia.sojournorient.home.deal.entity.DealSetOrderEntity;
import com.oblenia.sojournorient.home.deal.view.CartProductItemChangedListener;
import com.oblenia.sojournorient.home.deal.view.NumEditText;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @name 结算购物车界面的适配器
 */
public class SetOrderCartItemAdapter extends BaseAdapter {
    private CartProductItemChangedListener itemChangedListener;
    /**
     * Replaced wholesale by the constructor or setcProducts. getCount calls size on it, so a null
     * list must not be passed.
     */
    private List<DealSetOrderEntity.DataBean.ShopListBean> cProducts = new ArrayList<>();
    private Context context;

    public void setcProducts(List<DealSetOrderEntity.DataBean.ShopListBean> cProducts) {
        this.cProducts = cProducts;
        notifyDataSetChanged();
    }

    public SetOrderCartItemAdapter(Context context, List<DealSetOrderEntity.DataBean.ShopListBean> cProducts) {
        this.context = context;
        this.cProducts = cProducts;
    }

    public void setCartProductItemChangedListener(CartProductItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }

    @Override
    public int getCount() {
        return cProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return cProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root leaves the row unattached; the list adds it once getView
            // returns.
            convertView = View.inflate(context, R.layout.setorder_cartlist_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_cart_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.ivProduct = (ImageView) convertView.findViewById(R.id.iv_cart_pic);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_cart_num);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final DealSetOrderEntity.DataBean.ShopListBean data = cProducts.get(position);
        if (data != null) {
            Glide.with(context).load(data.getPic_url())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_adimage)
                    .crossFade()
                    .into(holder.ivProduct);
            holder.tvName.setText(data.getGoods_name());
            // Appending an empty string turns the price into text before it reaches setText, e.g.
            // 12.5 becomes "12.5".
            holder.tvPrice.setText(data.getPrice()+"");
            // The quantity gets a label, e.g. a num of 3 shows as 数量：3.
            holder.tvNum.setText("数量："+data.getNum());
        }
        return convertView;
    }
    static class ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
        private ImageView ivProduct;
        private TextView tvNum;
    }
    private Dialog dialog = null;
    private void showDialog(int positon) {

    }

    private Button btn_ok = null;
    private Button btn_cancel = null;
    private TextView tv_price = null;
    private TextView tv_count = null;
    private NumEditText net_numedit = null;
    int count = 1;
    /**
     * 删除当前选中的商品项
     */
    private void doDeleteWork(final String goods_id){
        // The goods id is the only parameter sent.
        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("goods_id", goods_id);
        // SysNetCfg builds the GET URL from the delete endpoint and this map. The request runs
        // asynchronously, with the callback typed for an AddPeopleEntity reply.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DELETE_CART_LIST,submitMap),
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>(){
                    // A failed request posts no event.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    // goods_id is declared final so this callback can capture it for the event it
                    // posts.
                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        //删除成功，更新列表
                        EventBusUtils.post(new ShoppingCarActivity.CarListChangedOneEvent(goods_id));
                    }
                });
    }
}

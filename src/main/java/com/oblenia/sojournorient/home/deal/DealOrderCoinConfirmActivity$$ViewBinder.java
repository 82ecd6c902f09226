/*
 * Connects each annotated view field of DealOrderCoinConfirmActivity to its view in the inflated
 * layout, and disconnects them again. bind walks 31 ids in a fixed sequence: for each id it asks
 * the finder for the view, casts it to the field's declared type and stores it on the target.
 * unbind sets the same 31 fields back to null. bind must run after the layout has been set,
 * because every lookup expects its view to already exist in the source.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

/**
 * The fields this class writes have package access, so it has to stay in the activity's package to
 * reach them. Being generic over T lets it also fill those fields on subclasses of the activity.
 */
public class DealOrderCoinConfirmActivity$$ViewBinder<T extends DealOrderCoinConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and target receives them. When an activity
   * is bound on itself, both are the same object. The quoted string in each call names the field
   * and shows up in the error if that step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception instead of returning null when the id is missing. A
    // layout that lacks any of these ids therefore stops the activity at ButterKnife.bind in
    // onCreate.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    // castView converts the found View to the field's type, TextView here. If the layout holds an
    // incompatible view under this id, it raises an exception that again quotes the field
    // description.
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // The field is declared as plain View, so no cast is needed and the lookup result is stored
    // directly. divideTwo below is handled the same way.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.sell_count, "field 'sellCount'");
    target.sellCount = finder.castView(view, R.id.sell_count, "field 'sellCount'");
    view = finder.findRequiredView(source, R.id.tv_sell_count, "field 'tvSellCount'");
    target.tvSellCount = finder.castView(view, R.id.tv_sell_count, "field 'tvSellCount'");
    view = finder.findRequiredView(source, R.id.seller, "field 'seller'");
    target.seller = finder.castView(view, R.id.seller, "field 'seller'");
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tvSellPrice'");
    target.tvSellPrice = finder.castView(view, R.id.tv_sell_price, "field 'tvSellPrice'");
    view = finder.findRequiredView(source, R.id.rl_person_info, "field 'rlPersonInfo'");
    target.rlPersonInfo = finder.castView(view, R.id.rl_person_info, "field 'rlPersonInfo'");
    view = finder.findRequiredView(source, R.id.divide_two, "field 'divideTwo'");
    target.divideTwo = view;
    view = finder.findRequiredView(source, R.id.order_method, "field 'orderMethod'");
    target.orderMethod = finder.castView(view, R.id.order_method, "field 'orderMethod'");
    view = finder.findRequiredView(source, R.id.order_sum, "field 'orderSum'");
    target.orderSum = finder.castView(view, R.id.order_sum, "field 'orderSum'");
    view = finder.findRequiredView(source, R.id.tv_order_sum, "field 'tvOrderSum'");
    target.tvOrderSum = finder.castView(view, R.id.tv_order_sum, "field 'tvOrderSum'");
    view = finder.findRequiredView(source, R.id.order_icon, "field 'orderIcon'");
    target.orderIcon = finder.castView(view, R.id.order_icon, "field 'orderIcon'");
    view = finder.findRequiredView(source, R.id.rl_order_method, "field 'rlOrderMethod'");
    target.rlOrderMethod = finder.castView(view, R.id.rl_order_method, "field 'rlOrderMethod'");
    view = finder.findRequiredView(source, R.id.weixin_icon, "field 'weixinIcon'");
    target.weixinIcon = finder.castView(view, R.id.weixin_icon, "field 'weixinIcon'");
    // This checkbox and the two others bound below get their change listeners in the activity's
    // initRbListener. They must therefore be bound before that method runs.
    view = finder.findRequiredView(source, R.id.cb_order_method_weixin, "field 'cbOrderMethodWeixin'");
    target.cbOrderMethodWeixin = finder.castView(view, R.id.cb_order_method_weixin, "field 'cbOrderMethodWeixin'");
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "field 'rlWeixinPay'");
    target.rlWeixinPay = finder.castView(view, R.id.rl_weixin_pay, "field 'rlWeixinPay'");
    view = finder.findRequiredView(source, R.id.ali_icon, "field 'aliIcon'");
    target.aliIcon = finder.castView(view, R.id.ali_icon, "field 'aliIcon'");
    view = finder.findRequiredView(source, R.id.cb_order_method_ali, "field 'cbOrderMethodAli'");
    target.cbOrderMethodAli = finder.castView(view, R.id.cb_order_method_ali, "field 'cbOrderMethodAli'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay'");
    target.rlAliPay = finder.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'");
    view = finder.findRequiredView(source, R.id.large_icon, "field 'largeIcon'");
    target.largeIcon = finder.castView(view, R.id.large_icon, "field 'largeIcon'");
    view = finder.findRequiredView(source, R.id.tv_lvjubi_count, "field 'tvLvjubiCount'");
    target.tvLvjubiCount = finder.castView(view, R.id.tv_lvjubi_count, "field 'tvLvjubiCount'");
    view = finder.findRequiredView(source, R.id.cb_order_method, "field 'cbOrderMethod'");
    target.cbOrderMethod = finder.castView(view, R.id.cb_order_method, "field 'cbOrderMethod'");
    view = finder.findRequiredView(source, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    target.rlLvjubiPay = finder.castView(view, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    view = finder.findRequiredView(source, R.id.doing_pay, "field 'doingPay'");
    target.doingPay = finder.castView(view, R.id.doing_pay, "field 'doingPay'");
    view = finder.findRequiredView(source, R.id.tv_doing_pay_num, "field 'tvDoingPayNum'");
    target.tvDoingPayNum = finder.castView(view, R.id.tv_doing_pay_num, "field 'tvDoingPayNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_des, "field 'tvPayDes'");
    target.tvPayDes = finder.castView(view, R.id.tv_pay_des, "field 'tvPayDes'");
    view = finder.findRequiredView(source, R.id.tv_clearing, "field 'tvClearing'");
    target.tvClearing = finder.castView(view, R.id.tv_clearing, "field 'tvClearing'");
  }

  /**
   * After this call every bound field is null, so any code that touches one of these views
   * afterwards fails with a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.ivHead = null;
    target.sellCount = null;
    target.tvSellCount = null;
    target.seller = null;
    target.tvSeller = null;
    target.tvSellPrice = null;
    target.rlPersonInfo = null;
    target.divideTwo = null;
    target.orderMethod = null;
    target.orderSum = null;
    target.tvOrderSum = null;
    target.orderIcon = null;
    target.rlOrderMethod = null;
    target.weixinIcon = null;
    target.cbOrderMethodWeixin = null;
    target.rlWeixinPay = null;
    target.aliIcon = null;
    target.cbOrderMethodAli = null;
    target.rlAliPay = null;
    target.largeIcon = null;
    target.tvLvjubiCount = null;
    target.cbOrderMethod = null;
    target.rlLvjubiPay = null;
    target.doingPay = null;
    target.tvDoingPayNum = null;
    target.tvPayDes = null;
    target.tvClearing = null;
  }
}

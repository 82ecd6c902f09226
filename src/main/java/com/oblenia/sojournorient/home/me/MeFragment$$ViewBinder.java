/*
 * Binds the view fields of a MeFragment to views found in a layout source, and clears them again.
 * bind looks up each id through the Finder, casts the view to the type of the matching field and
 * stores it on the target. unbind sets the same fifteen fields back to null, so the fragment can
 * tell a torn-down layout from a live one. The two methods must stay in step: a field added to one
 * belongs in the other.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. Each pair of lines finds a view by id and
   * then assigns it, so the order of pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id as required. If the layout lacks a view, binding stops with
    // an error whose text includes the field description given here, such as field 'ivHead'.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    // castView converts the found view to the declared type of the field, for example
    // CircleImageView for ivHead. A view of another type ends binding with an error that names the
    // field.
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_own_house_address, "field 'tvOwnHouseAddress'");
    target.tvOwnHouseAddress = finder.castView(view, R.id.tv_own_house_address, "field 'tvOwnHouseAddress'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.zichan, "field 'zichan'");
    target.zichan = finder.castView(view, R.id.zichan, "field 'zichan'");
    view = finder.findRequiredView(source, R.id.tv_yu_e_sum, "field 'tvYuESum'");
    target.tvYuESum = finder.castView(view, R.id.tv_yu_e_sum, "field 'tvYuESum'");
    view = finder.findRequiredView(source, R.id.tv_zichan_sum, "field 'tvZichanSum'");
    target.tvZichanSum = finder.castView(view, R.id.tv_zichan_sum, "field 'tvZichanSum'");
    view = finder.findRequiredView(source, R.id.ll_coin, "field 'llCoin'");
    target.llCoin = finder.castView(view, R.id.ll_coin, "field 'llCoin'");
    view = finder.findRequiredView(source, R.id.tv_score_sum, "field 'tvScoreSum'");
    target.tvScoreSum = finder.castView(view, R.id.tv_score_sum, "field 'tvScoreSum'");
    view = finder.findRequiredView(source, R.id.rl_order_room_list, "field 'rlOrderRoomList'");
    target.rlOrderRoomList = finder.castView(view, R.id.rl_order_room_list, "field 'rlOrderRoomList'");
    view = finder.findRequiredView(source, R.id.rl_shopping_list, "field 'rlShoppingList'");
    target.rlShoppingList = finder.castView(view, R.id.rl_shopping_list, "field 'rlShoppingList'");
    view = finder.findRequiredView(source, R.id.rl_me_info, "field 'rlMeInfo'");
    target.rlMeInfo = finder.castView(view, R.id.rl_me_info, "field 'rlMeInfo'");
    view = finder.findRequiredView(source, R.id.rl_about_app, "field 'rlAboutApp'");
    target.rlAboutApp = finder.castView(view, R.id.rl_about_app, "field 'rlAboutApp'");
    view = finder.findRequiredView(source, R.id.tv_hotline, "field 'tvHotline'");
    target.tvHotline = finder.castView(view, R.id.tv_hotline, "field 'tvHotline'");
    view = finder.findRequiredView(source, R.id.rl_customer_hotline, "field 'rlCustomerHotline'");
    target.rlCustomerHotline = finder.castView(view, R.id.rl_customer_hotline, "field 'rlCustomerHotline'");
  }

  /**
   * This clears exactly the fields that bind set. MeFragment checks these fields for null before
   * it writes data into them.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvOwnHouseAddress = null;
    target.ivSetting = null;
    target.zichan = null;
    target.tvYuESum = null;
    target.tvZichanSum = null;
    target.llCoin = null;
    target.tvScoreSum = null;
    target.rlOrderRoomList = null;
    target.rlShoppingList = null;
    target.rlMeInfo = null;
    target.rlAboutApp = null;
    target.tvHotline = null;
    target.rlCustomerHotline = null;
  }
}

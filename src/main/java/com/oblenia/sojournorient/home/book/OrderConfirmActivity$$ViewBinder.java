/*
 * Binds the views of the order confirmation layout to the fields of an OrderConfirmActivity and
 * releases them again. bind looks up each id in the source, casts the found view to the field's
 * type and stores it, and unbind sets the same fields back to null. Both methods cover the same
 * set of fields, so after unbind no field of the target still refers to a view from the bound
 * layout.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

/**
 * The type bound T lets bind and unbind write straight into the activity's package-visible fields
 * without casting the target.
 */
public class OrderConfirmActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.book.OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in its field before
    // the next id is searched.
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    // castView converts the view to the field's declared type, such as TextView for BtnCancel. A
    // view of another class fails here, again with the field text in the message.
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so the found view is stored without a cast. lineTwo
    // below is handled the same way.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.special_name, "field 'specialName'");
    target.specialName = finder.castView(view, R.id.special_name, "field 'specialName'");
    view = finder.findRequiredView(source, R.id.tv_special_name, "field 'tvSpecialName'");
    target.tvSpecialName = finder.castView(view, R.id.tv_special_name, "field 'tvSpecialName'");
    view = finder.findRequiredView(source, R.id.tv_room_detail, "field 'tvRoomDetail'");
    target.tvRoomDetail = finder.castView(view, R.id.tv_room_detail, "field 'tvRoomDetail'");
    view = finder.findRequiredView(source, R.id.rl_room_des, "field 'rlRoomDes'");
    target.rlRoomDes = finder.castView(view, R.id.rl_room_des, "field 'rlRoomDes'");
    view = finder.findRequiredView(source, R.id.ll_room_person, "field 'llRoomPerson'");
    target.llRoomPerson = finder.castView(view, R.id.ll_room_person, "field 'llRoomPerson'");
    view = finder.findRequiredView(source, R.id.lv_had_customer, "field 'lvHadCustomer'");
    target.lvHadCustomer = finder.castView(view, R.id.lv_had_customer, "field 'lvHadCustomer'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    target.tvAddOccupier = finder.castView(view, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_add_person, "field 'rlAddPerson'");
    target.rlAddPerson = finder.castView(view, R.id.rl_add_person, "field 'rlAddPerson'");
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
    view = finder.findRequiredView(source, R.id.large_icon, "field 'largeIcon'");
    target.largeIcon = finder.castView(view, R.id.large_icon, "field 'largeIcon'");
    view = finder.findRequiredView(source, R.id.cb_order_method, "field 'cbOrderMethod'");
    target.cbOrderMethod = finder.castView(view, R.id.cb_order_method, "field 'cbOrderMethod'");
    view = finder.findRequiredView(source, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    target.rlLvjubiPay = finder.castView(view, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.lv_room, "field 'lvRoom'");
    // lvRoom and lvHadCustomer are cast to the list class declared in the activity, so the layout
    // must hold that class at these ids.
    target.lvRoom = finder.castView(view, R.id.lv_room, "field 'lvRoom'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.tv_lvjubi_num, "field 'tvLvjubiNum'");
    target.tvLvjubiNum = finder.castView(view, R.id.tv_lvjubi_num, "field 'tvLvjubiNum'");
  }

  /**
   * unbind only drops references and does no lookups, so it can run after the layout is gone.
   * Reading any of these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.specialName = null;
    target.tvSpecialName = null;
    target.tvRoomDetail = null;
    target.rlRoomDes = null;
    target.llRoomPerson = null;
    target.lvHadCustomer = null;
    target.lineTwo = null;
    target.tvAddOccupier = null;
    target.rlRoomManager = null;
    target.rlAddPerson = null;
    target.orderMethod = null;
    target.orderSum = null;
    target.tvOrderSum = null;
    target.orderIcon = null;
    target.rlOrderMethod = null;
    target.largeIcon = null;
    target.cbOrderMethod = null;
    target.rlLvjubiPay = null;
    target.tvPay = null;
    target.lvRoom = null;
    target.redBuddle = null;
    target.tvLvjubiNum = null;
  }
}

/*
 * Connects each widget field of RoomOrderDetailActivity to the view with the matching resource id,
 * and later drops those references. bind looks each id up in source, which may be the activity
 * itself or a view holding its layout, through the ButterKnife Finder, then casts the result to
 * the field's declared type and stores it on target. unbind sets the same fields back to null, so
 * after it runs any use of the widgets meets null. The two methods list the same fields, and a
 * field added to one needs adding to the other.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.common.XListView;

/**
 * T is bounded by RoomOrderDetailActivity so that its package-private widget fields can be
 * assigned directly from this same package.
 */
public class RoomOrderDetailActivity$$ViewBinder<T extends RoomOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats every id as mandatory: if the layout lacks one, binding stops with an
   * error whose text includes the quoted field description. A layout edit that removes or renames
   * an id therefore breaks this screen at bind time rather than at first use. The single local
   * view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.ll_divide_top, "field 'llDivideTop'");
    target.llDivideTop = finder.castView(view, R.id.ll_divide_top, "field 'llDivideTop'");
    view = finder.findRequiredView(source, R.id.special_name, "field 'specialName'");
    target.specialName = finder.castView(view, R.id.special_name, "field 'specialName'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.rl_room_des, "field 'rlRoomDes'");
    target.rlRoomDes = finder.castView(view, R.id.rl_room_des, "field 'rlRoomDes'");
    view = finder.findRequiredView(source, R.id.ll_room_detail, "field 'llRoomDetail'");
    target.llRoomDetail = finder.castView(view, R.id.ll_room_detail, "field 'llRoomDetail'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    // lineOne is declared as a plain View, so it is stored without a castView step; lineThree,
    // lineLast and lineTwo follow the same pattern.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    // lvCustomer is cast to the app's XListView widget, so the layout must use that class at
    // lv_customer, and the same holds for lv_room_order.
    view = finder.findRequiredView(source, R.id.lv_customer, "field 'lvCustomer'");
    target.lvCustomer = finder.castView(view, R.id.lv_customer, "field 'lvCustomer'");
    view = finder.findRequiredView(source, R.id.rl_person_info, "field 'rlPersonInfo'");
    target.rlPersonInfo = finder.castView(view, R.id.rl_person_info, "field 'rlPersonInfo'");
    view = finder.findRequiredView(source, R.id.ll_divide_two, "field 'llDivideTwo'");
    target.llDivideTwo = finder.castView(view, R.id.ll_divide_two, "field 'llDivideTwo'");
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
    view = finder.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineThree = view;
    view = finder.findRequiredView(source, R.id.large_icon, "field 'largeIcon'");
    target.largeIcon = finder.castView(view, R.id.large_icon, "field 'largeIcon'");
    // castView reports a type mismatch using the field description, so the widget at
    // cb_order_method must be a CheckBox for the pay-method toggle to bind.
    view = finder.findRequiredView(source, R.id.cb_order_method, "field 'cbOrderMethod'");
    target.cbOrderMethod = finder.castView(view, R.id.cb_order_method, "field 'cbOrderMethod'");
    view = finder.findRequiredView(source, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    target.rlLvjubiPay = finder.castView(view, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    view = finder.findRequiredView(source, R.id.line_last, "field 'lineLast'");
    target.lineLast = view;
    view = finder.findRequiredView(source, R.id.tv_order_now, "field 'tvOrderNow'");
    target.tvOrderNow = finder.castView(view, R.id.tv_order_now, "field 'tvOrderNow'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.lv_room_order, "field 'lvRoomOrder'");
    target.lvRoomOrder = finder.castView(view, R.id.lv_room_order, "field 'lvRoomOrder'");
    view = finder.findRequiredView(source, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    target.tvAddOccupier = finder.castView(view, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_add_person, "field 'rlAddPerson'");
    target.rlAddPerson = finder.castView(view, R.id.rl_add_person, "field 'rlAddPerson'");
  }

  /**
   * Releases the references bind stored, for the same fields in the same order; it does not detach
   * listeners set on those views.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.llDivideTop = null;
    target.specialName = null;
    target.tvOrderDate = null;
    target.tvOrderState = null;
    target.rlRoomDes = null;
    target.llRoomDetail = null;
    target.personName = null;
    target.lineOne = null;
    target.lvCustomer = null;
    target.rlPersonInfo = null;
    target.llDivideTwo = null;
    target.orderMethod = null;
    target.orderSum = null;
    target.tvOrderSum = null;
    target.orderIcon = null;
    target.rlOrderMethod = null;
    target.lineThree = null;
    target.largeIcon = null;
    target.cbOrderMethod = null;
    target.rlLvjubiPay = null;
    target.lineLast = null;
    target.tvOrderNow = null;
    target.tvCancle = null;
    target.lineTwo = null;
    target.lvRoomOrder = null;
    target.tvAddOccupier = null;
    target.rlRoomManager = null;
    target.rlAddPerson = null;
  }
}

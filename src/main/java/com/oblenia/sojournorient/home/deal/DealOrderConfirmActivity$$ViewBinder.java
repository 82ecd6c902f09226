/*
 * Attaches the views of the order-confirm layout to the matching fields of a
 * DealOrderConfirmActivity and detaches them again. bind looks up each view by resource id inside
 * source and writes it into the target's field, and unbind sets every one of those same fields
 * back to null. The activity calls ButterKnife.bind(this) right after setContentView, so the
 * lookups run against the layout it has just inflated. The field names and types on both sides
 * must match the activity's declarations, or this class will not compile.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

/**
 * The type parameter lets one binder serve DealOrderConfirmActivity and any subclass of it, since
 * it only touches fields declared on the activity.
 */
public class DealOrderConfirmActivity$$ViewBinder<T extends DealOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Does one lookup and one assignment per field, in the order the fields are declared in the
   * activity. Each lookup is required, so if a layout lacks any of these ids, binding stops with
   * an error and the later fields stay unset. The quoted text passed with each lookup only serves
   * to name the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns a plain View. castView then casts it to the type of the field it is
    // assigned to, which here is TextView, and fails with the field name if the layout holds a
    // different widget type under this id.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    // lineOne is declared as a plain View, so the found view is stored as is with no cast. The
    // divider fields divideOne through divideFour and lineTwo are handled the same way.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    // The cast target is the field type XListView, so the lv_product element in the layout must be
    // that class or a subclass of it. The same holds for lv_had_customer.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    target.lvProduct = finder.castView(view, R.id.lv_product, "field 'lvProduct'");
    view = finder.findRequiredView(source, R.id.divide_one, "field 'divideOne'");
    target.divideOne = view;
    view = finder.findRequiredView(source, R.id.lv_had_customer, "field 'lvHadCustomer'");
    target.lvHadCustomer = finder.castView(view, R.id.lv_had_customer, "field 'lvHadCustomer'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    target.tvAddOccupier = finder.castView(view, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_add_receive_address, "field 'rlAddReceiveAddress'");
    target.rlAddReceiveAddress = finder.castView(view, R.id.rl_add_receive_address, "field 'rlAddReceiveAddress'");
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
    // These lookups must yield CheckBox instances, because the activity attaches
    // OnCheckedChangeListener to them and calls setChecked and isChecked on them.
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
    view = finder.findRequiredView(source, R.id.integral_icon, "field 'integralIcon'");
    target.integralIcon = finder.castView(view, R.id.integral_icon, "field 'integralIcon'");
    view = finder.findRequiredView(source, R.id.integral_pay, "field 'integralPay'");
    target.integralPay = finder.castView(view, R.id.integral_pay, "field 'integralPay'");
    view = finder.findRequiredView(source, R.id.tv_integral_des, "field 'tvIntegralDes'");
    target.tvIntegralDes = finder.castView(view, R.id.tv_integral_des, "field 'tvIntegralDes'");
    view = finder.findRequiredView(source, R.id.tv_integral_count, "field 'tvIntegralCount'");
    target.tvIntegralCount = finder.castView(view, R.id.tv_integral_count, "field 'tvIntegralCount'");
    view = finder.findRequiredView(source, R.id.cb_order_method_integral, "field 'cbOrderMethodIntegral'");
    target.cbOrderMethodIntegral = finder.castView(view, R.id.cb_order_method_integral, "field 'cbOrderMethodIntegral'");
    view = finder.findRequiredView(source, R.id.rl_integral_pay, "field 'rlIntegralPay'");
    target.rlIntegralPay = finder.castView(view, R.id.rl_integral_pay, "field 'rlIntegralPay'");
    view = finder.findRequiredView(source, R.id.large_icon, "field 'largeIcon'");
    target.largeIcon = finder.castView(view, R.id.large_icon, "field 'largeIcon'");
    view = finder.findRequiredView(source, R.id.tv_lvjubi_count, "field 'tvLvjubiCount'");
    target.tvLvjubiCount = finder.castView(view, R.id.tv_lvjubi_count, "field 'tvLvjubiCount'");
    // The id cb_order_method belongs to the box the activity treats as the third payment choice
    // (pay type "1"), next to the WeChat and Alipay boxes.
    view = finder.findRequiredView(source, R.id.cb_order_method, "field 'cbOrderMethod'");
    target.cbOrderMethod = finder.castView(view, R.id.cb_order_method, "field 'cbOrderMethod'");
    view = finder.findRequiredView(source, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    target.rlLvjubiPay = finder.castView(view, R.id.rl_lvjubi_pay, "field 'rlLvjubiPay'");
    view = finder.findRequiredView(source, R.id.divide_three, "field 'divideThree'");
    target.divideThree = view;
    view = finder.findRequiredView(source, R.id.rl_receive_time, "field 'rlReceiveTime'");
    target.rlReceiveTime = finder.castView(view, R.id.rl_receive_time, "field 'rlReceiveTime'");
    // The three receive-time boxes, limitless, workday and holiday, are bound here and later made
    // mutually exclusive by listeners in the activity.
    view = finder.findRequiredView(source, R.id.cb_receive_limitless, "field 'cbReceiveLimitless'");
    target.cbReceiveLimitless = finder.castView(view, R.id.cb_receive_limitless, "field 'cbReceiveLimitless'");
    view = finder.findRequiredView(source, R.id.rl_receive_limitless, "field 'rlReceiveLimitless'");
    target.rlReceiveLimitless = finder.castView(view, R.id.rl_receive_limitless, "field 'rlReceiveLimitless'");
    view = finder.findRequiredView(source, R.id.cb_receive_workday, "field 'cbReceiveWorkday'");
    target.cbReceiveWorkday = finder.castView(view, R.id.cb_receive_workday, "field 'cbReceiveWorkday'");
    view = finder.findRequiredView(source, R.id.rl_receive_workday, "field 'rlReceiveWorkday'");
    target.rlReceiveWorkday = finder.castView(view, R.id.rl_receive_workday, "field 'rlReceiveWorkday'");
    view = finder.findRequiredView(source, R.id.cb_receive_holiday, "field 'cbReceiveHoliday'");
    target.cbReceiveHoliday = finder.castView(view, R.id.cb_receive_holiday, "field 'cbReceiveHoliday'");
    view = finder.findRequiredView(source, R.id.rl_receive_holiday, "field 'rlReceiveHoliday'");
    target.rlReceiveHoliday = finder.castView(view, R.id.rl_receive_holiday, "field 'rlReceiveHoliday'");
    view = finder.findRequiredView(source, R.id.divide_four, "field 'divideFour'");
    target.divideFour = view;
    // These last fields show and start the payment step. tvDoingPayNum displays the amount to pay,
    // tvPayDes the deduction note, and tvClearing is the confirm button.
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
   * Nulls every field that bind assigned, in the same order, so the target no longer holds
   * references to the views. Any access to these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.lvProduct = null;
    target.divideOne = null;
    target.lvHadCustomer = null;
    target.lineTwo = null;
    target.tvAddOccupier = null;
    target.rlRoomManager = null;
    target.rlAddReceiveAddress = null;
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
    target.integralIcon = null;
    target.integralPay = null;
    target.tvIntegralDes = null;
    target.tvIntegralCount = null;
    target.cbOrderMethodIntegral = null;
    target.rlIntegralPay = null;
    target.largeIcon = null;
    target.tvLvjubiCount = null;
    target.cbOrderMethod = null;
    target.rlLvjubiPay = null;
    target.divideThree = null;
    target.rlReceiveTime = null;
    target.cbReceiveLimitless = null;
    target.rlReceiveLimitless = null;
    target.cbReceiveWorkday = null;
    target.rlReceiveWorkday = null;
    target.cbReceiveHoliday = null;
    target.rlReceiveHoliday = null;
    target.divideFour = null;
    target.doingPay = null;
    target.tvDoingPayNum = null;
    target.tvPayDes = null;
    target.tvClearing = null;
  }
}

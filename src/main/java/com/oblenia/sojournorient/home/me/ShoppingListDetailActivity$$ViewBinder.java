/*
 * Copies 21 views out of the inflated shopping-list-detail layout into package-private fields of a
 * ShoppingListDetailActivity, and clears them again on request. bind looks up each view by its
 * R.id through the ButterKnife finder against the source object, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null. The activity's
 * ButterKnife.bind(this) call in onCreate reaches bind, so the fields are only usable after that
 * call and after setContentView has put the layout in place.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.common.XListView;

public class ShoppingListDetailActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.me.ShoppingListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local view is reused for every lookup. Each pair of statements finds a view, then casts
    // and assigns it, in the same order as the field declarations.
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and the quoted
    // field name identifies the binding in that failure.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = (TextView) finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = (TextView) finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so the found view is assigned without a castView check.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    // castView checks the view against the requested class, here the project's XListView, so a
    // layout that puts a different widget under lv_product fails here rather than at first use.
    target.lvProduct = (XListView) finder.castView(view, R.id.lv_product, "field 'lvProduct'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = (TextView) finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = (TextView) finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_address, "field 'tvPersonAddress'");
    target.tvPersonAddress = (TextView) finder.castView(view, R.id.tv_person_address, "field 'tvPersonAddress'");
    view = finder.findRequiredView(source, R.id.tv_person_cellphone_number, "field 'tvPersonCellphoneNumber'");
    target.tvPersonCellphoneNumber = (TextView) finder.castView(view, R.id.tv_person_cellphone_number, "field 'tvPersonCellphoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tvArrow'");
    target.tvArrow = (TextView) finder.castView(view, R.id.tv_arrow, "field 'tvArrow'");
    view = finder.findRequiredView(source, R.id.rl_person_info, "field 'rlPersonInfo'");
    target.rlPersonInfo = (RelativeLayout) finder.castView(view, R.id.rl_person_info, "field 'rlPersonInfo'");
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime'");
    target.tvReceiveTime = (TextView) finder.castView(view, R.id.tv_receive_time, "field 'tvReceiveTime'");
    view = finder.findRequiredView(source, R.id.rl_receive_time, "field 'rlReceiveTime'");
    target.rlReceiveTime = (RelativeLayout) finder.castView(view, R.id.rl_receive_time, "field 'rlReceiveTime'");
    view = finder.findRequiredView(source, R.id.tv_receive_cost, "field 'tvReceiveCost'");
    target.tvReceiveCost = (TextView) finder.castView(view, R.id.tv_receive_cost, "field 'tvReceiveCost'");
    view = finder.findRequiredView(source, R.id.rl_receive_cost, "field 'rlReceiveCost'");
    target.rlReceiveCost = (RelativeLayout) finder.castView(view, R.id.rl_receive_cost, "field 'rlReceiveCost'");
    view = finder.findRequiredView(source, R.id.doing_pay, "field 'doingPay'");
    target.doingPay = (TextView) finder.castView(view, R.id.doing_pay, "field 'doingPay'");
    view = finder.findRequiredView(source, R.id.tv_doing_pay_num, "field 'tvDoingPayNum'");
    target.tvDoingPayNum = (TextView) finder.castView(view, R.id.tv_doing_pay_num, "field 'tvDoingPayNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_des, "field 'tvPayDes'");
    target.tvPayDes = (TextView) finder.castView(view, R.id.tv_pay_des, "field 'tvPayDes'");
    view = finder.findRequiredView(source, R.id.tv_clearing, "field 'tvClearing'");
    target.tvClearing = (TextView) finder.castView(view, R.id.tv_clearing, "field 'tvClearing'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = (RelativeLayout) finder.castView(view, R.id.rl_pay, "field 'rlPay'");
  }

  /**
   * Releases every view reference that bind stored, so the target no longer holds the view
   * hierarchy. After this call any use of these fields meets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.lvProduct = null;
    target.tvTotalPrice = null;
    target.personName = null;
    target.tvPersonName = null;
    target.tvPersonAddress = null;
    target.tvPersonCellphoneNumber = null;
    target.tvArrow = null;
    target.rlPersonInfo = null;
    target.tvReceiveTime = null;
    target.rlReceiveTime = null;
    target.tvReceiveCost = null;
    target.rlReceiveCost = null;
    target.doingPay = null;
    target.tvDoingPayNum = null;
    target.tvPayDes = null;
    target.tvClearing = null;
    target.rlPay = null;
  }
}

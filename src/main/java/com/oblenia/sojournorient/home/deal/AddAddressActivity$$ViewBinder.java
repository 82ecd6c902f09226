/*
 * Wires the views of the add-address screen into the activity's fields and clears them again. bind
 * looks up each view by its resource id in source through the finder, casts it to the field's type
 * and stores it on the target. unbind sets the same thirteen fields back to null so the activity
 * no longer holds the views after teardown. The quoted field names are what the finder reports in
 * its error messages.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.common.SwitchView;

public class AddAddressActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.deal.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup is a required one, so a layout
    // that lacks any of these ids makes bind fail rather than leave a field null.
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = (TextView) finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = (TextView) finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so it is stored without a cast.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = (EditText) finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = (EditText) finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.sw_default_address, "field 'swDefaultAddress'");
    // The cast has to match the custom SwitchView class used in the layout, or castView fails and
    // names swDefaultAddress.
    target.swDefaultAddress = (SwitchView) finder.castView(view, R.id.sw_default_address, "field 'swDefaultAddress'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince'");
    target.rlProvince = (RelativeLayout) finder.castView(view, R.id.rl_province, "field 'rlProvince'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = (RelativeLayout) finder.castView(view, R.id.rl_city, "field 'rlCity'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so any new binding needs a matching null assignment
    // in this method.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.etRealName = null;
    target.etPhoneNum = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.etAddressDetail = null;
    target.swDefaultAddress = null;
    target.tvConfirm = null;
    target.rlProvince = null;
    target.rlCity = null;
  }
}

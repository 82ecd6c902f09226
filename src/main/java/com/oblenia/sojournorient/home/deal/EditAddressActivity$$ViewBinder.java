/*
 * Finds each of the thirteen views that EditAddressActivity binds, by resource id in the given
 * source, casts each to its field type and stores it on the target. unbind sets all thirteen
 * fields back to null. bind must run before the activity touches any of these fields, and every id
 * listed here must exist in the activity's layout.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.common.SwitchView;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so a layout
    // change that removes any of these ids breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so it is stored without a cast.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.sw_default_address, "field 'swDefaultAddress'");
    // castView converts the view to the SwitchView widget type; a view of another type under this
    // id makes binding fail with this field's name in the message.
    target.swDefaultAddress = finder.castView(view, R.id.sw_default_address, "field 'swDefaultAddress'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince'");
    // The two RelativeLayout rows are bound so the activity can make the whole province and city
    // rows clickable.
    target.rlProvince = finder.castView(view, R.id.rl_province, "field 'rlProvince'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
  }

  @Override
  public void unbind(T target) {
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

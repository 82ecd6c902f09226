/*
 * Looks up the address-editing views by id in `source` and stores them in a
 * ModifyAddressActivity's fields, and `unbind` clears the same seven fields. Every lookup is
 * required, so a layout missing any of these ids fails binding with the quoted field name.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class ModifyAddressActivity$$ViewBinder<T extends ModifyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // `lineOne` is declared as a plain View, so the found view is assigned directly with no
    // `castView` conversion.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim'");
    target.tvConfrim = finder.castView(view, R.id.tv_confrim, "field 'tvConfrim'");
  }

  /**
   * Nulls every bound field so the activity no longer refers to the views. Field access after this
   * throws until `bind` runs again.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.etAddress = null;
    target.llName = null;
    target.tvConfrim = null;
  }
}

/*
 * Wires the views of the add-customer screen into the fields of an AddNewCustomerActivity, and
 * clears them again on unbind. bind looks up each view by resource id in the given source and
 * casts it to the field's declared type. unbind sets the same nine fields back to null. Both
 * methods have to list the same fields and stay in step with the activity's @Bind annotations.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class AddNewCustomerActivity$$ViewBinder<T extends AddNewCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that failure; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so no cast is needed.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_ic_card, "field 'etIcCard'");
    target.etIcCard = finder.castView(view, R.id.et_ic_card, "field 'etIcCard'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference means the target no longer points at the views bound from the old
    // layout.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.etRealName = null;
    target.etIcCard = null;
    target.etPhoneNum = null;
    target.lineTwo = null;
    target.tvConfirm = null;
  }
}

/*
 * Finds the nine views named by FindPwdActivity's @Bind fields in the given source and stores each
 * one in its field. findRequiredView fails when an id is missing from the layout, and castView
 * converts the view to the declared field type, such as EditText for the three inputs. unbind
 * nulls every field so the activity drops its view references. The order of the lookups has no
 * effect, since each pair only touches its own field.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is a plain View field, so the found view is stored without castView.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verity_code, "field 'etVerityCode'");
    target.etVerityCode = finder.castView(view, R.id.et_verity_code, "field 'etVerityCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verity_code, "field 'tvGetVerityCode'");
    target.tvGetVerityCode = finder.castView(view, R.id.tv_get_verity_code, "field 'tvGetVerityCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  /**
   * Resets the same nine fields bind filled; any field bind skipped would keep its old view here.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.etPhoneNum = null;
    target.etVerityCode = null;
    target.tvGetVerityCode = null;
    target.etPassword = null;
    target.tvConfirm = null;
  }
}

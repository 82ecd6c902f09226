/*
 * Attaches LoginActivity's nine annotated view fields to the views in its layout. bind finds each
 * id and casts it to the field's type, and unbind nulls the same fields.
 */
package com.oblenia.sojournorient.home.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class LoginActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here instead of leaving the field null; the quoted field name labels the
    // error.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    // The cast target is the field's declared type, EditText here; a layout element of another
    // type fails with the same label.
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.ll_phonenum, "field 'llPhonenum'");
    target.llPhonenum = finder.castView(view, R.id.ll_phonenum, "field 'llPhonenum'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd'");
    target.tvForgotPwd = finder.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields that bind set, so no view stays referenced after unbinding.
    target.etMobile = null;
    target.llPhonenum = null;
    target.etPwd = null;
    target.llPwd = null;
    target.tvLogin = null;
    target.tvForgotPwd = null;
    target.tvRegister = null;
    target.BtnCancel = null;
    target.llBack = null;
  }
}

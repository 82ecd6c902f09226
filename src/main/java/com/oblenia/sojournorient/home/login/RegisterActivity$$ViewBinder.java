/*
 * Attaches RegisterActivity's nine annotated view fields to the views in its layout. bind looks up
 * and casts each id, and unbind clears the same set.
 */
package com.oblenia.sojournorient.home.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class RegisterActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // findRequiredView fails when the id is absent from the source, and the quoted label names the
    // failing field.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.ll_phonenum, "field 'llPhonenum'");
    target.llPhonenum = finder.castView(view, R.id.ll_phonenum, "field 'llPhonenum'");
    view = finder.findRequiredView(source, R.id.et_verity_code, "field 'etVerityCode'");
    target.etVerityCode = finder.castView(view, R.id.et_verity_code, "field 'etVerityCode'");
    view = finder.findRequiredView(source, R.id.ll_veritycode, "field 'llVeritycode'");
    target.llVeritycode = finder.castView(view, R.id.ll_veritycode, "field 'llVeritycode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
    // The cast target is TextView, matching tvRetry's declared type; another element type would
    // fail the cast with this label.
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here so no view stays referenced after unbinding.
    target.llBack = null;
    target.etMobile = null;
    target.llPhonenum = null;
    target.etVerityCode = null;
    target.llVeritycode = null;
    target.etPwd = null;
    target.llPwd = null;
    target.tvLogin = null;
    target.tvRetry = null;
  }
}

/*
 * Wires the unsold coin listing screen to its layout: bind finds each of nine views in source by
 * resource id, casts it to the field type on the target activity and assigns it, and unbind resets
 * those fields to null. bind must run after the layout is set, because a missing id makes
 * findRequiredView fail.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class LookUnSellLvjuActivity$$ViewBinder<T extends LookUnSellLvjuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.et_input_sum, "field 'etInputSum'");
    target.etInputSum = finder.castView(view, R.id.et_input_sum, "field 'etInputSum'");
    view = finder.findRequiredView(source, R.id.et_input_price, "field 'etInputPrice'");
    target.etInputPrice = finder.castView(view, R.id.et_input_price, "field 'etInputPrice'");
    view = finder.findRequiredView(source, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
    // This view is kept as a plain View, matching its field type, so no cast is applied.
    target.llLvjudiDes = view;
    // tvXiajia and tvModify are the two action views the activity later gives click listeners.
    view = finder.findRequiredView(source, R.id.tv_xiajia, "field 'tvXiajia'");
    target.tvXiajia = finder.castView(view, R.id.tv_xiajia, "field 'tvXiajia'");
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
  }

  @Override
  public void unbind(T target) {
    // After this, reading any bound field returns null.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.etInputSum = null;
    target.etInputPrice = null;
    target.llLvjudiDes = null;
    target.tvXiajia = null;
    target.tvModify = null;
  }
}

/*
 * Wires the sell screen's views into the activity's fields and releases them again. bind looks up
 * each of eight view ids in the given source and assigns the cast view to the matching field, and
 * unbind sets those same eight fields back to null. ButterKnife.bind in the activity drives this
 * class, so binding must happen before any bound field is used.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class SellLvJuCoinActivity$$ViewBinder<T extends SellLvJuCoinActivity> implements ButterKnife.ViewBinder<T> {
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
    target.llLvjudiDes = finder.castView(view, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
    view = finder.findRequiredView(source, R.id.hlv_sell_history, "field 'hlvSellHistory'");
    target.hlvSellHistory = finder.castView(view, R.id.hlv_sell_history, "field 'hlvSellHistory'");
  }

  @Override
  public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.etInputSum = null;
    target.etInputPrice = null;
    target.llLvjudiDes = null;
    target.hlvSellHistory = null;
  }
}

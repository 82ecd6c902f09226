/*
 * Connects the sell-detail screen's seven views to the activity's fields on bind, and nulls the
 * same seven fields on unbind. It runs when the activity calls ButterKnife.bind after setting its
 * layout.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class SellLvJuCoinDetailActivity$$ViewBinder<T extends SellLvJuCoinDetailActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tv_sell_coin_sum, "field 'tvSellCoinSum'");
    target.tvSellCoinSum = finder.castView(view, R.id.tv_sell_coin_sum, "field 'tvSellCoinSum'");
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
    view = finder.findRequiredView(source, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
    target.llLvjudiDes = finder.castView(view, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
  }

  @Override
  public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.tvSellCoinSum = null;
    target.tvSell = null;
    target.llLvjudiDes = null;
  }
}

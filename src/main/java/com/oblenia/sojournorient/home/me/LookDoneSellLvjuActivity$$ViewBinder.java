/*
 * Wires the sold coin detail screen to its layout: bind looks up eleven views in source by
 * resource id and stores them on the target activity, and unbind sets the same fields back to
 * null. Every lookup is required, so binding fails at the first id the layout does not contain.
 * The activity must call bind after setting its layout and before it reads any of these fields,
 * since they are null until then.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class LookDoneSellLvjuActivity$$ViewBinder<T extends LookDoneSellLvjuActivity> implements ButterKnife.ViewBinder<T> {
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
    // llLvjudiDes is declared as a plain View, so it is stored without the castView step the other
    // fields go through.
    target.llLvjudiDes = view;
    view = finder.findRequiredView(source, R.id.buyer, "field 'buyer'");
    target.buyer = finder.castView(view, R.id.buyer, "field 'buyer'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.buy_time, "field 'buyTime'");
    target.buyTime = finder.castView(view, R.id.buy_time, "field 'buyTime'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'");
    target.tvBuyTime = finder.castView(view, R.id.tv_buy_time, "field 'tvBuyTime'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, in the same order, so anything reading them
    // afterwards sees null.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.etInputSum = null;
    target.etInputPrice = null;
    target.llLvjudiDes = null;
    target.buyer = null;
    target.tvBuyer = null;
    target.buyTime = null;
    target.tvBuyTime = null;
  }
}

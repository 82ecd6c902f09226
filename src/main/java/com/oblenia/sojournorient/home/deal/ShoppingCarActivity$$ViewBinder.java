/*
 * Binds the cart screen's views to ShoppingCarActivity's fields. bind looks up each id in the
 * source, checks its type and stores it on the target, and unbind clears the same seven fields.
 * ButterKnife.bind in the activity's onCreate runs bind, so setContentView must come first or the
 * lookups find nothing.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when the id is missing from the layout.
   * castView fails when the view is not of the field's type, so a layout change shows up at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = (TextView) finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = (View) finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.Title, "field 'Title'");
    view = (View) finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = (TextView) finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = (View) finder.findRequiredView(source, R.id.doing_pay, "field 'doingPay'");
    target.doingPay = (TextView) finder.castView(view, R.id.doing_pay, "field 'doingPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_doing_pay_price, "field 'tvDoingPayPrice'");
    target.tvDoingPayPrice = (TextView) finder.castView(view, R.id.tv_doing_pay_price, "field 'tvDoingPayPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = (View) finder.findRequiredView(source, R.id.lvCart, "field 'lvCart'");
    target.lvCart = (ListView) finder.castView(view, R.id.lvCart, "field 'lvCart'");
  }

  /**
   * Drops the view references so the target no longer holds the layout's views.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.doingPay = null;
    target.tvDoingPayPrice = null;
    target.tvPay = null;
    target.lvCart = null;
  }
}

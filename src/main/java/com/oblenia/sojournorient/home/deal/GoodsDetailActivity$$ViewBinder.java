/*
 * Wires the views of the goods detail screen into a GoodsDetailActivity and later releases them.
 * bind looks up each view by its resource id in source through the finder, casts it to the type of
 * the matching field and stores it on target. unbind sets the same seventeen fields back to null.
 * The target's code reads these fields, so bind must run before any of them are used and unbind
 * only once the screen no longer touches them.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.XListView;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls in turn. findRequiredView finds the view by id and, following the
   * library's contract, fails with the quoted field description when the id is absent from source.
   * castView then converts the view to the field's declared type, such as TextView,
   * ConvenientBanner, XListView, ScrollView or FrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only holds the lookup result until the cast on the next line assigns
    // it to the field.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.contentBanner, "field 'contentBanner'");
    target.contentBanner = finder.castView(view, R.id.contentBanner, "field 'contentBanner'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice'");
    target.tvLowPrice = finder.castView(view, R.id.tv_low_price, "field 'tvLowPrice'");
    view = finder.findRequiredView(source, R.id.tv_high_price, "field 'tvHighPrice'");
    target.tvHighPrice = finder.castView(view, R.id.tv_high_price, "field 'tvHighPrice'");
    view = finder.findRequiredView(source, R.id.mc_guarantee_deal, "field 'mcGuaranteeDeal'");
    target.mcGuaranteeDeal = finder.castView(view, R.id.mc_guarantee_deal, "field 'mcGuaranteeDeal'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_good_precent, "field 'tvGoodPrecent'");
    target.tvGoodPrecent = finder.castView(view, R.id.tv_good_precent, "field 'tvGoodPrecent'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.doing_pay, "field 'doingPay'");
    target.doingPay = finder.castView(view, R.id.doing_pay, "field 'doingPay'");
    view = finder.findRequiredView(source, R.id.tv_add_to_car, "field 'tvAddToCar'");
    target.tvAddToCar = finder.castView(view, R.id.tv_add_to_car, "field 'tvAddToCar'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The description string names the field redBuddle, not the id red_buddle_shop, so a missing
    // view is reported under the field's name.
    view = finder.findRequiredView(source, R.id.red_buddle_shop, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle_shop, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rlShop'");
    target.rlShop = finder.castView(view, R.id.rl_shop, "field 'rlShop'");
  }

  /**
   * Clearing each field drops the activity's references to its view tree; after this, any use of
   * these fields sees null.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.contentBanner = null;
    target.tvPage = null;
    target.tvLowPrice = null;
    target.tvHighPrice = null;
    target.mcGuaranteeDeal = null;
    target.tvGoodsName = null;
    target.tvDes = null;
    target.tvGoodPrecent = null;
    target.lvComment = null;
    target.doingPay = null;
    target.tvAddToCar = null;
    target.scrollview = null;
    target.redBuddle = null;
    target.rlShop = null;
  }
}

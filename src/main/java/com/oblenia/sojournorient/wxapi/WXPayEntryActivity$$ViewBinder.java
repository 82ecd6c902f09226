/*
 * Binds and releases the nine view fields of WXPayEntryActivity for ButterKnife. bind looks up
 * each view by resource id in the source and stores it on the target, and unbind clears the same
 * fields.
 */
package com.oblenia.sojournorient.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView converts the view
    // to the field's TextView type; the quoted string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so it is stored without a cast.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.tv_go_on_buy, "field 'tvGoOnBuy'");
    target.tvGoOnBuy = finder.castView(view, R.id.tv_go_on_buy, "field 'tvGoOnBuy'");
    view = finder.findRequiredView(source, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
    target.tvLookCommunityInfo = finder.castView(view, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
    view = finder.findRequiredView(source, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
    target.tvLookCommunityTheme = finder.castView(view, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
    view = finder.findRequiredView(source, R.id.tv_pay_statues, "field 'tvPayStatues'");
    target.tvPayStatues = finder.castView(view, R.id.tv_pay_statues, "field 'tvPayStatues'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target keeps no references to the views after
   * release.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.lineOne = null;
    target.tvGoOnBuy = null;
    target.tvLookCommunityInfo = null;
    target.tvLookCommunityTheme = null;
    target.tvPayStatues = null;
  }
}

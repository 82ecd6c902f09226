/*
 * Binds the notice screen's views to ShoppingSuccessActivity's fields. bind finds each id in the
 * source and stores it on the target, and unbind nulls the same seven fields. It runs from
 * ButterKnife.bind in onCreate, after setContentView.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class ShoppingSuccessActivity$$ViewBinder<T extends ShoppingSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = (TextView) finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = (View) finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.Title, "field 'Title'");
    view = (View) finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = (TextView) finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    // lineOne is stored as a plain View with no cast, matching its View field type, so any kind of
    // view is accepted for that id.
    view = (View) finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    // Each required lookup fails with the quoted field name if the id is absent from the layout,
    // and castView fails if the view is not a TextView.
    view = (View) finder.findRequiredView(source, R.id.tv_go_on_buy, "field 'tvGoOnBuy'");
    target.tvGoOnBuy = (TextView) finder.castView(view, R.id.tv_go_on_buy, "field 'tvGoOnBuy'");
    view = (View) finder.findRequiredView(source, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
    target.tvLookCommunityInfo = (TextView) finder.castView(view, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
    target.tvLookCommunityTheme = (TextView) finder.castView(view, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
  }

  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.tvGoOnBuy = null;
    target.tvLookCommunityInfo = null;
    target.tvLookCommunityTheme = null;
  }
}

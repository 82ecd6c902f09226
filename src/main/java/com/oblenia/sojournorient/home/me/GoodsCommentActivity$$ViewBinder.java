/*
 * Wires the goods comment screen to its layout: bind looks up each view in source by resource id,
 * casts it to the type of the matching field on the target activity and stores it there, and
 * unbind clears the same nine fields. bind has to run after the layout is set and before the
 * activity reads any field. The quoted string passed with each id names the field and appears only
 * in the failure message.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so a layout lacking
    // any of these views stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, R.id.tv_unsatisfaction, "field 'tvUnsatisfaction'");
    target.tvUnsatisfaction = finder.castView(view, R.id.tv_unsatisfaction, "field 'tvUnsatisfaction'");
    view = finder.findRequiredView(source, R.id.tv_littie_mode, "field 'tvLittieMode'");
    target.tvLittieMode = finder.castView(view, R.id.tv_littie_mode, "field 'tvLittieMode'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_content_limit, "field 'tvContentLimit'");
    target.tvContentLimit = finder.castView(view, R.id.tv_content_limit, "field 'tvContentLimit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so any read of a field after unbind
    // gives null.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.ivPic = null;
    target.tvSatisfaction = null;
    target.tvUnsatisfaction = null;
    target.tvLittieMode = null;
    target.etContent = null;
    target.tvContentLimit = null;
  }
}

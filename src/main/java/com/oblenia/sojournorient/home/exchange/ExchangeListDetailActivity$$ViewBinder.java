/*
 * Wires the detail screen's layout views into the activity's fields, and clears them again. bind
 * looks up each of the fifteen ids in the source, requires that the view exists, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fifteen fields back to
 * null. bind must run after the layout is set, because the lookups need the inflated views, and
 * the fields must not be used after unbind.
 */
package com.oblenia.sojournorient.home.exchange;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.CircleImageView;
import com.oblenia.sojournorient.widget.common.XListView;

public class ExchangeListDetailActivity$$ViewBinder<T extends ExchangeListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For this activity, source is the activity itself, passed through ButterKnife.bind(this) in
   * onCreate. A missing id makes findRequiredView fail, and the quoted text names the field in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. Each pair first finds the view by id and then
    // casts it, so a layout view of the wrong type fails at the cast instead of later.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tvLookNum'");
    target.tvLookNum = finder.castView(view, R.id.tv_look_num, "field 'tvLookNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.contentBanner, "field 'contentBanner'");
    target.contentBanner = finder.castView(view, R.id.contentBanner, "field 'contentBanner'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tv_my_opition, "field 'tvMyOpition'");
    target.tvMyOpition = finder.castView(view, R.id.tv_my_opition, "field 'tvMyOpition'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_my_opition, "field 'rlMyOpition'");
    target.rlMyOpition = finder.castView(view, R.id.rl_my_opition, "field 'rlMyOpition'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding views of a
   * torn-down layout. Only the references are dropped; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvLookNum = null;
    target.tvCommentNum = null;
    target.contentBanner = null;
    target.tvContent = null;
    target.lvComment = null;
    target.tvMyOpition = null;
    target.tvAddress = null;
    target.rlMyOpition = null;
  }
}

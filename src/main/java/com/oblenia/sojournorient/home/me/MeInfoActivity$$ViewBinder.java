/*
 * Connects MeInfoActivity's layout views to its fields and later releases them, following
 * ButterKnife's generated-binder pattern. bind looks up each of the 21 resource ids in the source
 * through the finder and casts the found view to the type of the matching target field. unbind
 * sets those same 21 fields back to null. Both lists must stay in step with the activity's @Bind
 * fields, because unbinding only clears what bind set.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

/**
 * The bound T extends MeInfoActivity, and the binder sits in the same package, so it can write
 * straight to the activity's package-private fields; those fields must not be made private.
 */
public class MeInfoActivity$$ViewBinder<T extends MeInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView fails with the quoted field description
   * when the id is absent from the source, and castView converts the view to the field's declared
   * type, for example iv_head to CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters between each find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_arrow_2, "field 'ivArrow2'");
    target.ivArrow2 = finder.castView(view, R.id.iv_arrow_2, "field 'ivArrow2'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_arrow_3, "field 'ivArrow3'");
    target.ivArrow3 = finder.castView(view, R.id.iv_arrow_3, "field 'ivArrow3'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.iv_arrow_4, "field 'ivArrow4'");
    target.ivArrow4 = finder.castView(view, R.id.iv_arrow_4, "field 'ivArrow4'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_arrow_5, "field 'ivArrow5'");
    target.ivArrow5 = finder.castView(view, R.id.iv_arrow_5, "field 'ivArrow5'");
    view = finder.findRequiredView(source, R.id.tv_ic_card, "field 'tvIcCard'");
    target.tvIcCard = finder.castView(view, R.id.tv_ic_card, "field 'tvIcCard'");
    view = finder.findRequiredView(source, R.id.iv_arrow_6, "field 'ivArrow6'");
    target.ivArrow6 = finder.castView(view, R.id.iv_arrow_6, "field 'ivArrow6'");
    // The six row containers are bound here as well, and the activity attaches its click listener
    // to them right after ButterKnife.bind returns in onCreate.
    view = finder.findRequiredView(source, R.id.rl_head_img, "field 'rlHeadImg'");
    target.rlHeadImg = finder.castView(view, R.id.rl_head_img, "field 'rlHeadImg'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname'");
    target.rlNickname = finder.castView(view, R.id.rl_nickname, "field 'rlNickname'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.rl_ic_card, "field 'rlIcCard'");
    target.rlIcCard = finder.castView(view, R.id.rl_ic_card, "field 'rlIcCard'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * afterwards; any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.ivHead = null;
    target.ivArrow = null;
    target.tvName = null;
    target.ivArrow2 = null;
    target.tvNickName = null;
    target.ivArrow3 = null;
    target.tvGender = null;
    target.ivArrow4 = null;
    target.tvAddress = null;
    target.ivArrow5 = null;
    target.tvIcCard = null;
    target.ivArrow6 = null;
    target.rlHeadImg = null;
    target.rlName = null;
    target.rlNickname = null;
    target.rlGender = null;
    target.rlAddress = null;
    target.rlIcCard = null;
  }
}

/*
 * Looks up each settings-screen view by resource id in `source` and stores it in the matching
 * field of a MeSettingActivity, then `unbind` clears those same thirteen fields. `bind` only works
 * once the layout that holds these ids is present in `source`. `findRequiredView` is the required
 * lookup, so a missing id stops binding with an error that quotes the field name given here.
 * `castView` then converts the found View to the field's declared type.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.common.SwitchView;

/**
 * Works only with MeSettingActivity or a subclass, because it writes straight into that activity's
 * package-visible view fields.
 */
public class MeSettingActivity$$ViewBinder<T extends MeSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern: a required lookup by id, then a typed cast into the
   * field. Reordering the pairs changes nothing, but a wrong id/field pairing fails at the cast
   * when the types differ.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.sw_notify, "field 'swNotify'");
    target.swNotify = finder.castView(view, R.id.sw_notify, "field 'swNotify'");
    view = finder.findRequiredView(source, R.id.rl_tuisong_notifiction, "field 'rlTuisongNotifiction'");
    target.rlTuisongNotifiction = finder.castView(view, R.id.rl_tuisong_notifiction, "field 'rlTuisongNotifiction'");
    view = finder.findRequiredView(source, R.id.iv_arrow_3, "field 'ivArrow3'");
    target.ivArrow3 = finder.castView(view, R.id.iv_arrow_3, "field 'ivArrow3'");
    view = finder.findRequiredView(source, R.id.rl_app_update, "field 'rlAppUpdate'");
    target.rlAppUpdate = finder.castView(view, R.id.rl_app_update, "field 'rlAppUpdate'");
    view = finder.findRequiredView(source, R.id.iv_arrow_4, "field 'ivArrow4'");
    target.ivArrow4 = finder.castView(view, R.id.iv_arrow_4, "field 'ivArrow4'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'tvQuit'");
    target.tvQuit = finder.castView(view, R.id.tv_quit, "field 'tvQuit'");
    view = finder.findRequiredView(source, R.id.tv_cache_sum, "field 'tvCacheSum'");
    target.tvCacheSum = finder.castView(view, R.id.tv_cache_sum, "field 'tvCacheSum'");
  }

  /**
   * Sets every field assigned in `bind` back to null so the activity stops referring to the views.
   * After this call, any access to those fields throws NullPointerException until `bind` runs
   * again.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.ivArrow = null;
    target.rlClearCache = null;
    target.swNotify = null;
    target.rlTuisongNotifiction = null;
    target.ivArrow3 = null;
    target.rlAppUpdate = null;
    target.ivArrow4 = null;
    target.rlModifyPwd = null;
    target.tvQuit = null;
    target.tvCacheSum = null;
  }
}

/*
 * Fills the address picker's view fields from its layout by resource id and empties them again.
 * bind looks up ten views, casts eight of them to their declared types, and stores the two divider
 * fields, lineOne and lineTwo, as plain Views. unbind nulls the same ten fields. The activity's
 * click listeners and list code read these fields, so bind must run first.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

// Generated code from Butter Knife. Do not modify!
public class SelectReceiveAddressActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.deal.SelectReceiveAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the finder the id together with the name of the field it fills, so every id
   * listed here must exist in the layout held by source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    // lineOne, like lineTwo below, is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    target.tvAddOccupier = finder.castView(view, R.id.tv_add_occupier, "field 'tvAddOccupier'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_add_person, "field 'rlAddPerson'");
    target.rlAddPerson = finder.castView(view, R.id.rl_add_person, "field 'rlAddPerson'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.lv_select, "field 'lvSelect'");
    target.lvSelect = finder.castView(view, R.id.lv_select, "field 'lvSelect'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
  }

  /**
   * After this runs, any access to these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.tvAddOccupier = null;
    target.rlRoomManager = null;
    target.rlAddPerson = null;
    target.lineTwo = null;
    target.lvSelect = null;
    target.tvSelect = null;
  }
}

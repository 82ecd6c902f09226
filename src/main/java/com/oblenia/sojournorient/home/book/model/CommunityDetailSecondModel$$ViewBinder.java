/*
 * Wires the views of a CommunityDetailSecondModel to its annotated fields. bind looks up each of
 * ten view ids in the source and stores the cast view in the matching field. unbind sets those
 * same ten fields back to null, so the model no longer holds the views.
 */
package com.oblenia.sojournorient.home.book.model;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.oblenia.sojournorient.R;

public class CommunityDetailSecondModel$$ViewBinder<T extends CommunityDetailSecondModel> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each call is the description ButterKnife puts in its error when a
   * required id is absent from the source or the view can't be cast to the field's type, so a
   * layout missing any of these ids fails here instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shuoming_content, "field 'shuomingContent'");
    target.shuomingContent = finder.castView(view, R.id.shuoming_content, "field 'shuomingContent'");
    view = finder.findRequiredView(source, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
    target.llLvjudiDes = finder.castView(view, R.id.ll_lvjudi_des, "field 'llLvjudiDes'");
    view = finder.findRequiredView(source, R.id.tv_house_owner_des, "field 'tvHouseOwnerDes'");
    target.tvHouseOwnerDes = finder.castView(view, R.id.tv_house_owner_des, "field 'tvHouseOwnerDes'");
    view = finder.findRequiredView(source, R.id.tv_connect_room_manager, "field 'tvConnectRoomManager'");
    target.tvConnectRoomManager = finder.castView(view, R.id.tv_connect_room_manager, "field 'tvConnectRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_house_owner_des, "field 'rlHouseOwnerDes'");
    target.rlHouseOwnerDes = finder.castView(view, R.id.rl_house_owner_des, "field 'rlHouseOwnerDes'");
    view = finder.findRequiredView(source, R.id.lvjudi_map, "field 'lvjudiMap'");
    target.lvjudiMap = finder.castView(view, R.id.lvjudi_map, "field 'lvjudiMap'");
    view = finder.findRequiredView(source, R.id.ll_lvjudi_map, "field 'llLvjudiMap'");
    target.llLvjudiMap = finder.castView(view, R.id.ll_lvjudi_map, "field 'llLvjudiMap'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
  }

  @Override
  public void unbind(T target) {
    target.shuomingContent = null;
    target.llLvjudiDes = null;
    target.tvHouseOwnerDes = null;
    target.tvConnectRoomManager = null;
    target.rlRoomManager = null;
    target.rlHouseOwnerDes = null;
    target.lvjudiMap = null;
    target.llLvjudiMap = null;
    target.bmapView = null;
    target.svContent = null;
  }
}

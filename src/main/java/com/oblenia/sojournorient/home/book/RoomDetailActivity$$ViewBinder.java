/*
 * Connects the views of the room detail screen to the matching fields of its activity, and later
 * clears those fields again. bind looks up each of nineteen views in source by resource id, casts
 * it to the field's type and stores it on target. unbind sets the same nineteen fields to null.
 * bind has to run before the activity reads any of these fields, and the fields must not be used
 * after unbind.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.XGridView;

/**
 * The bound on T lets this binder serve the activity and any subclass of it. It writes the fields
 * directly, so under Java access rules none of them can be private.
 */
public class RoomDetailActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.book.RoomDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each result is held only until the castView
    // call that follows it.
    View view;
    // findRequiredView throws when source has no view with this id. A layout missing any of these
    // ids therefore fails at bind time rather than leaving a null field. The last argument names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    // castView casts the found view to the field's declared type, TextView here. A view of another
    // class at this id fails at this point, with the same field name in the message.
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    // contentBanner and gvRoomDetail use the app's own widget classes, so the layout must declare
    // exactly those classes at these ids for the cast to succeed.
    view = finder.findRequiredView(source, R.id.contentBanner, "field 'contentBanner'");
    target.contentBanner = finder.castView(view, R.id.contentBanner, "field 'contentBanner'");
    view = finder.findRequiredView(source, R.id.special_name, "field 'specialName'");
    target.specialName = finder.castView(view, R.id.special_name, "field 'specialName'");
    view = finder.findRequiredView(source, R.id.tv_cost_per_night, "field 'tvCostPerNight'");
    target.tvCostPerNight = finder.castView(view, R.id.tv_cost_per_night, "field 'tvCostPerNight'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.per_night, "field 'perNight'");
    target.perNight = finder.castView(view, R.id.per_night, "field 'perNight'");
    view = finder.findRequiredView(source, R.id.tv_room_des, "field 'tvRoomDes'");
    target.tvRoomDes = finder.castView(view, R.id.tv_room_des, "field 'tvRoomDes'");
    view = finder.findRequiredView(source, R.id.tv_room_book, "field 'tvRoomBook'");
    target.tvRoomBook = finder.castView(view, R.id.tv_room_book, "field 'tvRoomBook'");
    view = finder.findRequiredView(source, R.id.calender, "field 'calender'");
    target.calender = finder.castView(view, R.id.calender, "field 'calender'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_date_sum, "field 'tvDateSum'");
    target.tvDateSum = finder.castView(view, R.id.tv_date_sum, "field 'tvDateSum'");
    view = finder.findRequiredView(source, R.id.rl_room_des, "field 'rlRoomDes'");
    target.rlRoomDes = finder.castView(view, R.id.rl_room_des, "field 'rlRoomDes'");
    view = finder.findRequiredView(source, R.id.ll_room_detail, "field 'llRoomDetail'");
    target.llRoomDetail = finder.castView(view, R.id.ll_room_detail, "field 'llRoomDetail'");
    view = finder.findRequiredView(source, R.id.gv_room_detail, "field 'gvRoomDetail'");
    target.gvRoomDetail = finder.castView(view, R.id.gv_room_detail, "field 'gvRoomDetail'");
    view = finder.findRequiredView(source, R.id.tv_connect_room_manager, "field 'tvConnectRoomManager'");
    target.tvConnectRoomManager = finder.castView(view, R.id.tv_connect_room_manager, "field 'tvConnectRoomManager'");
    view = finder.findRequiredView(source, R.id.rl_room_manager, "field 'rlRoomManager'");
    target.rlRoomManager = finder.castView(view, R.id.rl_room_manager, "field 'rlRoomManager'");
    view = finder.findRequiredView(source, R.id.book_preknow, "field 'bookPreknow'");
    target.bookPreknow = finder.castView(view, R.id.book_preknow, "field 'bookPreknow'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, one for one, so the activity stops holding
    // references into the view tree.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.contentBanner = null;
    target.specialName = null;
    target.tvCostPerNight = null;
    target.tvCoin = null;
    target.perNight = null;
    target.tvRoomDes = null;
    target.tvRoomBook = null;
    target.calender = null;
    target.tvDate = null;
    target.tvDateSum = null;
    target.rlRoomDes = null;
    target.llRoomDetail = null;
    target.gvRoomDetail = null;
    target.tvConnectRoomManager = null;
    target.rlRoomManager = null;
    target.bookPreknow = null;
  }
}

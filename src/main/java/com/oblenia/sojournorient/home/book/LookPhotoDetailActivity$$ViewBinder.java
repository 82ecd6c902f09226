/*
 * Fills seven view fields of the activity from the given source in bind, and sets the same seven
 * fields back to null in unbind. Each view is found by its resource id with findRequiredView,
 * which fails when the id is missing. The quoted field description goes into that failure message.
 * castView then converts the found view to the field's declared type.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class LookPhotoDetailActivity$$ViewBinder<T extends LookPhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each view is assigned to its field right
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_nav_back, "field 'tvNavBack'");
    target.tvNavBack = finder.castView(view, R.id.tv_nav_back, "field 'tvNavBack'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.vp_scene_photo_view, "field 'vpScenePhotoView'");
    target.vpScenePhotoView = finder.castView(view, R.id.vp_scene_photo_view, "field 'vpScenePhotoView'");
    view = finder.findRequiredView(source, R.id.fl_phone_scene2_container, "field 'flPhoneScene2Container'");
    target.flPhoneScene2Container = finder.castView(view, R.id.fl_phone_scene2_container, "field 'flPhoneScene2Container'");
    view = finder.findRequiredView(source, R.id.scene_photo_root, "field 'scenePhotoRoot'");
    target.scenePhotoRoot = finder.castView(view, R.id.scene_photo_root, "field 'scenePhotoRoot'");
  }

  @Override
  public void unbind(T target) {
    target.tvNavBack = null;
    target.tvPage = null;
    target.llBack = null;
    target.rlHeader = null;
    target.vpScenePhotoView = null;
    target.flPhoneScene2Container = null;
    target.scenePhotoRoot = null;
  }
}

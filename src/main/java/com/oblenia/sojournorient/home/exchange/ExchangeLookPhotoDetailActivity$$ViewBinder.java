/*
 * Copies each of the eight views the photo detail screen needs from the inflated layout into the
 * activity's fields, and clears them again on unbind. bind looks up each id as required and casts
 * it to the field's declared type. unbind sets the same fields to null, so the activity no longer
 * holds those views.
 */
package com.oblenia.sojournorient.home.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class ExchangeLookPhotoDetailActivity$$ViewBinder<T extends ExchangeLookPhotoDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup passes a description naming the field. ButterKnife uses that description in the
   * error it raises when the id is absent from source or the view cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The fl_ id is cast to RelativeLayout because that is the field's declared type.
    view = finder.findRequiredView(source, R.id.fl_phone_scene2_container, "field 'flPhoneScene2Container'");
    target.flPhoneScene2Container = finder.castView(view, R.id.fl_phone_scene2_container, "field 'flPhoneScene2Container'");
    view = finder.findRequiredView(source, R.id.scene_photo_root, "field 'scenePhotoRoot'");
    target.scenePhotoRoot = finder.castView(view, R.id.scene_photo_root, "field 'scenePhotoRoot'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
  }

  /**
   * Nulls exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.tvNavBack = null;
    target.tvPage = null;
    target.llBack = null;
    target.rlHeader = null;
    target.vpScenePhotoView = null;
    target.flPhoneScene2Container = null;
    target.scenePhotoRoot = null;
    target.llDelete = null;
  }
}

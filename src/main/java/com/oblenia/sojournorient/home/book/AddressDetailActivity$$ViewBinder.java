/*
 * Wires the address-detail screen's views, including the map view, into the fields of an
 * AddressDetailActivity, and nulls them on unbind. bind looks each view up by resource id and
 * casts it to the field's type, failing if an id is missing. unbind clears the same seven fields,
 * so both lists must follow the activity's @Bind annotations.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.oblenia.sojournorient.R;

public class AddressDetailActivity$$ViewBinder<T extends AddressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is a plain View and needs no cast.
    target.lineOne = view;
    // bmapView is cast to the map library's MapView, which the activity then drives through its
    // lifecycle calls.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
  }

  @Override
  public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.lineOne = null;
    target.bmapView = null;
    target.tvAddress = null;
    target.rlAddress = null;
  }
}

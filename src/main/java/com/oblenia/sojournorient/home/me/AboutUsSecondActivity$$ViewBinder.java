/*
 * Finds the four views named by the activity's @Bind fields inside the given source and assigns
 * each one to its field. findRequiredView fails when an id is absent, and castView converts the
 * view to the field's type. unbind clears the same four fields so the activity stops holding the
 * views.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class AboutUsSecondActivity$$ViewBinder<T extends AboutUsSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_content, "field 'wbContent'");
    target.wbContent = finder.castView(view, R.id.wb_content, "field 'wbContent'");
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
  }

  /**
   * Only nulls the fields and does not touch the views themselves; the activity's onDestroy still
   * uses wbContent after its super call.
   */
  @Override public void unbind(T target) {
    target.wbContent = null;
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
  }
}

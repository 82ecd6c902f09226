/*
 * Looks up the four views the activity needs by resource ID in the given source and stores each,
 * cast to its field type, into the activity's bound fields; unbind sets the same fields back to
 * null so the activity stops holding the views.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.pulltonextlayout.PullToNextLayout;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the source has no view with this ID, and the quoted field name is
    // used in that failure's message.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.pullToNextLayout, "field 'pullToNextLayout'");
    target.pullToNextLayout = finder.castView(view, R.id.pullToNextLayout, "field 'pullToNextLayout'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.pullToNextLayout = null;
  }
}

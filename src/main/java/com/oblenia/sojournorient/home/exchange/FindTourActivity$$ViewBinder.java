/*
 * Fills the find-tour screen's nine view fields from the inflated layout and nulls them on unbind.
 * Each id is looked up as required, and ButterKnife reports the quoted field description if a view
 * is missing or has the wrong type.
 */
package com.oblenia.sojournorient.home.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;

public class FindTourActivity$$ViewBinder<T extends FindTourActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so the found view is assigned without a cast.
    target.lineOne = view;
    // The recycler_view id is cast to ListView, the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // mainFresh is the project's PullToRefreshView, whose header and footer callbacks the activity
    // registers after binding.
    view = finder.findRequiredView(source, R.id.main_fresh, "field 'mainFresh'");
    target.mainFresh = finder.castView(view, R.id.main_fresh, "field 'mainFresh'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity drops its references to the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.lineOne = null;
    target.recyclerView = null;
    target.mainFresh = null;
    target.etComment = null;
    target.tvSend = null;
  }
}

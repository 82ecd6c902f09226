/*
 * Fills the view fields of SessionActivity from its layout and clears them again. bind finds each
 * required view by id in the source and casts it to its field's type. unbind sets the same six
 * fields to null, so the fields hold views only between the two calls.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;

public class SessionActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.deal.SessionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description that ButterKnife's finder puts in its error when a view
   * is missing or has the wrong type. The pairs are independent of each other, so their order does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (HeaderGridView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.main_fresh, "field 'mainFresh'");
    target.mainFresh = (PullToRefreshView) finder.castView(view, R.id.main_fresh, "field 'mainFresh'");
    view = (View) finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = (TextView) finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = (View) finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.Title, "field 'Title'");
    view = (View) finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = (TextView) finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = (View) finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = (TextView) finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
  }

  /**
   * Drops every view reference so that the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mainFresh = null;
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
  }
}

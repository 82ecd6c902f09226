/*
 * Finds the six views named by BuyCoinListDetailActivity's @Bind fields in the given source and
 * assigns them. findRequiredView fails on a missing id, and castView converts each view to its
 * field's type. The view under recycler_view goes into a ListView field. unbind nulls all six
 * fields.
 */
package com.oblenia.sojournorient.home.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class BuyCoinListDetailActivity$$ViewBinder<T extends BuyCoinListDetailActivity> implements ButterKnife.ViewBinder<T> {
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
    // lineOne is declared as a plain View, so the found view is assigned directly with no
    // castView.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears the same six fields bind set, so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.lineOne = null;
    target.recyclerView = null;
  }
}

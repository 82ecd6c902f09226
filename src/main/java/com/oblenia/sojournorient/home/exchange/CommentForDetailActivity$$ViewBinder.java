/*
 * Connects the seven annotated view fields of CommentForDetailActivity to their layout views and
 * releases them again. bind looks up each view by its resource id in the given source and casts it
 * to the field's declared type, and unbind sets all seven fields back to null.
 */
package com.oblenia.sojournorient.home.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class CommentForDetailActivity$$ViewBinder<T extends CommentForDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    view = finder.findRequiredView(source, R.id.red_buddle, "field 'redBuddle'");
    target.redBuddle = finder.castView(view, R.id.red_buddle, "field 'redBuddle'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so it is assigned directly without a cast.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_content_limit, "field 'tvContentLimit'");
    target.tvContentLimit = finder.castView(view, R.id.tv_content_limit, "field 'tvContentLimit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout; any access to them after
    // unbind gets null.
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
    target.redBuddle = null;
    target.lineOne = null;
    target.etContent = null;
    target.tvContentLimit = null;
  }
}

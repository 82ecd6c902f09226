/*
 * Connects the web-detail screen's views to the fields of a BannerDetailActivity and releases them
 * on unbind. These are the WebView, the two action rows with their labels, the bottom bar and the
 * title bar. Each view is found by resource id, failing when an id is absent, and cast to the
 * declared field type. unbind clears the same nine fields, so adding a view to one method needs a
 * matching line in the other.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // wbContent is cast to WebView; the activity configures it and loads its page into it.
    view = finder.findRequiredView(source, R.id.wb_content, "field 'wbContent'");
    target.wbContent = finder.castView(view, R.id.wb_content, "field 'wbContent'");
    view = finder.findRequiredView(source, R.id.tv_connect_assist, "field 'tvConnectAssist'");
    target.tvConnectAssist = finder.castView(view, R.id.tv_connect_assist, "field 'tvConnectAssist'");
    view = finder.findRequiredView(source, R.id.rl_connect_assist, "field 'rlConnectAssist'");
    target.rlConnectAssist = finder.castView(view, R.id.rl_connect_assist, "field 'rlConnectAssist'");
    view = finder.findRequiredView(source, R.id.tv_book_nearby, "field 'tvBookNearby'");
    target.tvBookNearby = finder.castView(view, R.id.tv_book_nearby, "field 'tvBookNearby'");
    view = finder.findRequiredView(source, R.id.rl_book_nearby, "field 'rlBookNearby'");
    target.rlBookNearby = finder.castView(view, R.id.rl_book_nearby, "field 'rlBookNearby'");
    // llBottom is the bar the activity hides when an area id or phone number is missing, yet it is
    // still required in the layout and bound like the rest.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
    target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the target no longer points at the views bound from the old
    // layout.
    target.wbContent = null;
    target.tvConnectAssist = null;
    target.rlConnectAssist = null;
    target.tvBookNearby = null;
    target.rlBookNearby = null;
    target.llBottom = null;
    target.BtnCancel = null;
    target.Title = null;
    target.BtnCommit = null;
  }
}

/*
 * Fills the search screen's view fields from its layout by resource id and empties them again.
 * bind looks up eight views, casts seven of them to their field types and stores lineAnchor as a
 * plain View. unbind sets the same eight fields back to null, so bind must run before the activity
 * reads any of them.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

// Generated code from Butter Knife. Do not modify!
public class SearchDealSecondActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.deal.SearchDealSecondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the finder the id together with the name of the field it fills, so every id
   * listed here has to exist in the layout held by source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.gvSearch, "field 'gvSearch'");
    target.gvSearch = finder.castView(view, R.id.gvSearch, "field 'gvSearch'");
    view = finder.findRequiredView(source, R.id.main_fresh, "field 'mainFresh'");
    target.mainFresh = finder.castView(view, R.id.main_fresh, "field 'mainFresh'");
    // lineAnchor is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_anchor, "field 'lineAnchor'");
    target.lineAnchor = view;
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.rl_search_nothing, "field 'rlSearchNothing'");
    target.rlSearchNothing = finder.castView(view, R.id.rl_search_nothing, "field 'rlSearchNothing'");
  }

  /**
   * After this runs, any code that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.gvSearch = null;
    target.mainFresh = null;
    target.lineAnchor = null;
    target.ivNothing = null;
    target.rlSearchNothing = null;
  }
}

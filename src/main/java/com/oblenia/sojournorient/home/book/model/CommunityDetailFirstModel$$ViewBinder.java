/*
 * Connects a CommunityDetailFirstModel to the views of a layout through ButterKnife's Finder. bind
 * looks up 28 resource ids in the source, casts each found view to its field's widget type and
 * stores it on the target. unbind sets those same 28 fields back to null. The two calls bracket
 * the time the target holds the views. The field-name strings are passed only so that a failed
 * lookup or cast can name the field it was meant for.
 */
package com.oblenia.sojournorient.home.book.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.HorizontalListView;
import com.oblenia.sojournorient.widget.common.XGridView;
import com.oblenia.sojournorient.widget.common.XListView;

/**
 * Works for any subtype of CommunityDetailFirstModel by writing straight into its package-visible
 * fields. It therefore has to stay in the model's package, and each bound field must stay
 * non-private.
 */
public class CommunityDetailFirstModel$$ViewBinder<T extends CommunityDetailFirstModel> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws at the first id the source lacks instead of
   * leaving a null field. So one missing id aborts the rest of the bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: each findRequiredView result is held only until castView stores it
    // in the target field.
    View view;
    view = finder.findRequiredView(source, R.id.contentBanner, "field 'contentBanner'");
    // castView checks the found view against the declared widget type. The contentBanner element
    // in the layout must be a ConvenientBanner, or the cast fails with the field name in its
    // message.
    target.contentBanner = (ConvenientBanner) finder.castView(view, R.id.contentBanner, "field 'contentBanner'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_date, "field 'ivDate'");
    target.ivDate = (ImageView) finder.castView(view, R.id.iv_date, "field 'ivDate'");
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");
    target.rlDate = (RelativeLayout) finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = (ImageView) finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
    target.rlPrice = (RelativeLayout) finder.castView(view, R.id.rl_price, "field 'rlPrice'");
    view = finder.findRequiredView(source, R.id.tv_huxing, "field 'tvHuxing'");
    target.tvHuxing = (TextView) finder.castView(view, R.id.tv_huxing, "field 'tvHuxing'");
    view = finder.findRequiredView(source, R.id.iv_huxing, "field 'ivHuxing'");
    target.ivHuxing = (ImageView) finder.castView(view, R.id.iv_huxing, "field 'ivHuxing'");
    view = finder.findRequiredView(source, R.id.rl_huxing, "field 'rlHuxing'");
    target.rlHuxing = (RelativeLayout) finder.castView(view, R.id.rl_huxing, "field 'rlHuxing'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'");
    target.tvFloor = (TextView) finder.castView(view, R.id.tv_floor, "field 'tvFloor'");
    view = finder.findRequiredView(source, R.id.iv_floor, "field 'ivFloor'");
    target.ivFloor = (ImageView) finder.castView(view, R.id.iv_floor, "field 'ivFloor'");
    view = finder.findRequiredView(source, R.id.rl_floor, "field 'rlFloor'");
    target.rlFloor = (RelativeLayout) finder.castView(view, R.id.rl_floor, "field 'rlFloor'");
    view = finder.findRequiredView(source, R.id.ll_pop_select, "field 'llPopSelect'");
    target.llPopSelect = (LinearLayout) finder.castView(view, R.id.ll_pop_select, "field 'llPopSelect'");
    view = finder.findRequiredView(source, R.id.hl_build_number, "field 'hlBuildNumber'");
    // The two strips must be HorizontalListView in the layout. A different widget under either id
    // fails here during bind, not later when an adapter is set.
    target.hlBuildNumber = (HorizontalListView) finder.castView(view, R.id.hl_build_number, "field 'hlBuildNumber'");
    view = finder.findRequiredView(source, R.id.hl_build_forward, "field 'hlBuildForward'");
    target.hlBuildForward = (HorizontalListView) finder.castView(view, R.id.hl_build_forward, "field 'hlBuildForward'");
    view = finder.findRequiredView(source, R.id.ll_build_select_region, "field 'llBuildSelectRegion'");
    target.llBuildSelectRegion = (LinearLayout) finder.castView(view, R.id.ll_build_select_region, "field 'llBuildSelectRegion'");
    view = finder.findRequiredView(source, R.id.ll_select_room, "field 'llSelectRoom'");
    target.llSelectRoom = (LinearLayout) finder.castView(view, R.id.ll_select_room, "field 'llSelectRoom'");
    view = finder.findRequiredView(source, R.id.gv_search_result_one, "field 'gvSearchResultOne'");
    target.gvSearchResultOne = (XGridView) finder.castView(view, R.id.gv_search_result_one, "field 'gvSearchResultOne'");
    view = finder.findRequiredView(source, R.id.rl_result_one, "field 'rlResultOne'");
    target.rlResultOne = (RelativeLayout) finder.castView(view, R.id.rl_result_one, "field 'rlResultOne'");
    view = finder.findRequiredView(source, R.id.tv_shuoming_content, "field 'tvShuomingContent'");
    target.tvShuomingContent = (TextView) finder.castView(view, R.id.tv_shuoming_content, "field 'tvShuomingContent'");
    view = finder.findRequiredView(source, R.id.ll_event_content_des, "field 'llEventContentDes'");
    target.llEventContentDes = (LinearLayout) finder.castView(view, R.id.ll_event_content_des, "field 'llEventContentDes'");
    view = finder.findRequiredView(source, R.id.lv_search_result_two, "field 'lvSearchResultTwo'");
    target.lvSearchResultTwo = (XListView) finder.castView(view, R.id.lv_search_result_two, "field 'lvSearchResultTwo'");
    view = finder.findRequiredView(source, R.id.rl_result_two, "field 'rlResultTwo'");
    target.rlResultTwo = (RelativeLayout) finder.castView(view, R.id.rl_result_two, "field 'rlResultTwo'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = (ImageView) finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.rl_result_three, "field 'rlResultThree'");
    target.rlResultThree = (RelativeLayout) finder.castView(view, R.id.rl_result_three, "field 'rlResultThree'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = (ScrollView) finder.castView(view, R.id.sv_content, "field 'svContent'");
    // Stored without castView because the field is declared as a plain View, so any widget under
    // line_viewanchor is accepted.
    view = finder.findRequiredView(source, R.id.line_viewanchor, "field 'lineViewanchor'");
    target.lineViewanchor = view;
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds the views once its layout is
   * released. It touches no listeners and needs no Finder, and it sets every field to null
   * whatever it held.
   */
  @Override
  public void unbind(T target) {
    target.contentBanner = null;
    target.tvDate = null;
    target.ivDate = null;
    target.rlDate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.rlPrice = null;
    target.tvHuxing = null;
    target.ivHuxing = null;
    target.rlHuxing = null;
    target.tvFloor = null;
    target.ivFloor = null;
    target.rlFloor = null;
    target.llPopSelect = null;
    target.hlBuildNumber = null;
    target.hlBuildForward = null;
    target.llBuildSelectRegion = null;
    target.llSelectRoom = null;
    target.gvSearchResultOne = null;
    target.rlResultOne = null;
    target.tvShuomingContent = null;
    target.llEventContentDes = null;
    target.lvSearchResultTwo = null;
    target.rlResultTwo = null;
    target.ivNothing = null;
    target.rlResultThree = null;
    target.svContent = null;
    target.lineViewanchor = null;
  }
}

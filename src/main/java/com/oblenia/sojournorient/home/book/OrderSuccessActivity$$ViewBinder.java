/*
 * Finds each view of the booking success screen by resource id and stores it in the matching field
 * of the target activity; unbind sets the same seven fields back to null. Both methods must cover
 * the same fields.
 */
package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;

public class OrderSuccessActivity$$ViewBinder<T extends OrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is searched for every id below, so the layout set before binding must contain all
     * of them.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing.
        view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
        target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
        view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
        target.Title = finder.castView(view, R.id.Title, "field 'Title'");
        view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
        target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
        view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        // lineOne is a plain View field, so it needs no castView.
        target.lineOne = view;
        view = finder.findRequiredView(source, R.id.tv_look_book_info, "field 'tvLookBookInfo'");
        target.tvLookBookInfo = finder.castView(view, R.id.tv_look_book_info, "field 'tvLookBookInfo'");
        view = finder.findRequiredView(source, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
        target.tvLookCommunityInfo = finder.castView(view, R.id.tv_look_community_info, "field 'tvLookCommunityInfo'");
        view = finder.findRequiredView(source, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
        target.tvLookCommunityTheme = finder.castView(view, R.id.tv_look_community_theme, "field 'tvLookCommunityTheme'");
    }

    /**
     * Nulling the fields drops the references to the views. A field added to bind needs a matching
     * line here.
     */
    @Override public void unbind(T target) {
        target.BtnCancel = null;
        target.Title = null;
        target.BtnCommit = null;
        target.lineOne = null;
        target.tvLookBookInfo = null;
        target.tvLookCommunityInfo = null;
        target.tvLookCommunityTheme = null;
    }
}

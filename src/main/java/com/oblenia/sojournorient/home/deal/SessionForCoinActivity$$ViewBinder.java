/*
 * Copies the five views of the screen's layout into the fields of a SessionForCoinActivity and
 * clears them again. bind looks each view up by its id as a required view and casts it to the
 * field's type, passing the field name along for messages; unbind sets the same five fields back
 * to null.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;

public class SessionForCoinActivity$$ViewBinder<T extends com.oblenia.sojournorient.home.deal.SessionForCoinActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one, so a layout lacking any of these ids makes the finder fail
     * with the quoted field name instead of leaving the field null.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.main_fresh, "field 'mainFresh'");
        target.mainFresh = finder.castView(view, R.id.main_fresh, "field 'mainFresh'");
        view = finder.findRequiredView(source, R.id.BtnCancel, "field 'BtnCancel'");
        target.BtnCancel = finder.castView(view, R.id.BtnCancel, "field 'BtnCancel'");
        view = finder.findRequiredView(source, R.id.Title, "field 'Title'");
        target.Title = finder.castView(view, R.id.Title, "field 'Title'");
        view = finder.findRequiredView(source, R.id.BtnCommit, "field 'BtnCommit'");
        target.BtnCommit = finder.castView(view, R.id.BtnCommit, "field 'BtnCommit'");
    }

    /**
     * Nulls the fields in the same order bind set them, dropping the activity's references to the
     * views.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.mainFresh = null;
        target.BtnCancel = null;
        target.Title = null;
        target.BtnCommit = null;
    }
}

package com.oblenia.sojournorient.widget.pulltonextlayout.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * 实现有关下拉/上拉/删除时的动画
 *
 */
public interface PullToNextAnimationI {
    /**上拉时，抬手时取消的动画，包括RefreshView和BottomListView的动画***/
    public Animator getPullUpAnim(View bottomListView, View topRefreshView);
    /**下拉时，抬手时取消的动画，包括RefreshView和BottomListView的动画***/
    public Animator getPullDownAnim(View bottomListView, View topRefreshView);
    /**删除Item之后，RefreshView和BottomListView的动画***/
    public Animator getDeleteItemAnim(View bottomListView, View topRefreshView);
}

package com.oblenia.sojournorient.home.deal.view;

/**
 * Only the new count is passed; a listener that needs the change must keep the previous value
 * itself.
 */
public interface NumChangedListener {//点击+ -的监听
    public void numchanged(int position, int num);
}

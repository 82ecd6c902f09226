package com.oblenia.sojournorient.home.deal.view;

/**
 * Passes the new count and which button was tapped: statue 1 for "+", 2 for "-".
 */
public interface NumChangedListener {//点击+ -的监听
    public void numchanged(int num, int statue);
}

package com.oblenia.sojournorient.home.deal.view;

/**
 * Checks are reported per group and counts per position, so the two callbacks index differently.
 */
public interface CartProductItemChangedListener {
    void itemCheckChanged(int groupPosition, boolean isChecked);
    /**
     * Both counts are passed, so a listener can apply the difference, e.g. 2 to 5 adds 3.
     */
    void itemNumChanged(int position, int oldNum, int newNum);
}

package com.oblenia.sojournorient.home.deal.view;

/**
 * Checks are reported per group and counts per position, so the two callbacks index differently.
 */
public interface CartProductItemChangedListener {
    void itemCheckChanged(int groupPosition, boolean isChecked);
    /**
     * num is the row's new count; statue is 1 when one unit was added and 2 when one was removed.
     */
    void itemNumChanged(int position, int num, int statue);
}

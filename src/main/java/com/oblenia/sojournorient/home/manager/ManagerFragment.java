/*
 * Empty Fragment subclass that adds no fields or behaviour of its own.
 */
package com.oblenia.sojournorient.home.manager;

import android.app.Fragment;

public class ManagerFragment extends Fragment {
}

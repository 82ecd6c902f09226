/*
 * Shows a short toast through the application context. A null message is shown as empty text
 * instead of being passed on.
 */
package com.oblenia.sojournorient.utils;

import android.widget.Toast;

import com.oblenia.sojournorient.OrientApplication;

public class ToastUtil {

    public static void shortShow(String text) {
        Toast.makeText(OrientApplication.getContext(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports whether a string is null or contains only whitespace.
 */
package com.oblenia.sojournorient.utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}

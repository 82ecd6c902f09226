/*
 * Reports whether a string is null or contains only whitespace.
 */
package com.oblenia.sojournorient.utils;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.oblenia.test;

public class testtry {

}

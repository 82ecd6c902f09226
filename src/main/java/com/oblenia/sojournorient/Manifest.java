package com.oblenia.sojournorient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is prefixed with this app's package, so renaming the package changes it.
     */
    public static final String JPUSH_MESSAGE="com.oblenia.sojournorient.permission.JPUSH_MESSAGE";
  }
}

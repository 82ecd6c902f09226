/*
 * Supplies a new holder for each banner page; ConvenientBanner casts the result to Holder of its
 * data type.
 */
package com.oblenia.sojournorient.widget.banner.holder;

/**
 * 为ConvenientBanner的每一页创建一个Holder
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

/*
 * Adds to ResponseData one public string payload named data.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

public class BannerDetailEntity extends ResponseData {
    public String data;
}

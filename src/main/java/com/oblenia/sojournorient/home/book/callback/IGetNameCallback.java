/*
 * Callback taking one house entry chosen from an area's house list.
 */
package com.oblenia.sojournorient.home.book.callback;

import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;

public interface IGetNameCallback {
    void getDestationName(AreaHouseEntity.DataBean.ListBean house);
}

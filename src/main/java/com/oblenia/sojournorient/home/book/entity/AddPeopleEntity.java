package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * Plain reply of code and msg, shared by many screens; data is only checked for null.
 */
public class AddPeopleEntity extends ResponseData {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

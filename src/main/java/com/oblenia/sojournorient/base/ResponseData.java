/*
 * Serializable response holder that carries a numeric code and a message string.
 */
package com.oblenia.sojournorient.base;

import java.io.Serializable;

/**
 * 返回结果
 */
public class ResponseData implements Serializable {

    public int code;
    public String msg;

}

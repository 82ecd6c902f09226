/*
 * Plain two-field holder with no constructor or methods; both fields start null until assigned.
 */
package com.oblenia.sojournorient.home.deal.entity;

public class SessionSelectEntity {
    public String name; //显示的名字
    public String nameParams;//上传的参数
}

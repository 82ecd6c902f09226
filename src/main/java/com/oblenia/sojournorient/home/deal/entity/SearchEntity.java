/*
 * Wraps a search page whose data is a list of DataBean. DataBean adds nothing to SessionEntity's
 * goods record, so each result has exactly that record's fields and getters.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 商品搜索结果（分页），data 直接是商品列表。
 */
public class SearchEntity extends ResponseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 搜索到的商品，与专场商品同一记录。
     */
    public static class DataBean extends SessionEntity.DataBean.GoodsListBean {
    }
}

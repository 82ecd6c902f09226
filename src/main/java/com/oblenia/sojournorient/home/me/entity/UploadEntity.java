/*
 * Holds the parsed upload response, whose data object carries the address of the stored image.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 上传图片的结果：图片地址。
 */
public class UploadEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Filled by Gson from the image_url key. It stays null if the server omits it.
         */
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }
}

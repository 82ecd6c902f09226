/*
 * Checks the string HttpUtil.getParams builds: values are URL-encoded with spaces as "+", a null
 * value becomes empty, and only the "get" form starts with "?".
 */
package com.oblenia.sojournorient.net;

import com.oblenia.sojournorient.constant.HttpUtil;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class HttpUtilTest {

    @Test
    public void getQueryIsEncodedAndToleratesNullValues() {
        // LinkedHashMap keeps insertion order, which fixes the order of the pairs in the expected
        // strings.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", "三亚 湾&");
        params.put("area_id", null);
        params.put("CheckPeople[user_id]", "7");
        assertEquals("?keyword=%E4%B8%89%E4%BA%9A+%E6%B9%BE%26&area_id=&CheckPeople%5Buser_id%5D=7",
                HttpUtil.getParams("get", params));
        assertEquals("keyword=%E4%B8%89%E4%BA%9A+%E6%B9%BE%26&area_id=&CheckPeople%5Buser_id%5D=7",
                HttpUtil.getParams("post", params));
    }
}

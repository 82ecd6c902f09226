/*
 * Builds a URL-encoded query string or form body from a map, keeping the map's iteration order.
 */
package com.oblenia.sojournorient.constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接请求参数
 */
public class HttpUtil {

    /**
     * get 返回 "?k1=v1&k2=v2"，post 返回 "k1=v1&k2=v2"，值按 UTF-8 编码，null 值记为空串
     */
    public static String getParams(String method, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        // Only the exact string "get" adds the "?". For a map iterating q="a b" then p=null, "get"
        // gives "?q=a+b&p=" and any other method gives "q=a+b&p=". An empty map gives "?" or "".
        return "get".equals(method) ? "?" + sb : sb.toString();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

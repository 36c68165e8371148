// Stands in for the maker's library class HttpInfo: one request (url, form params or JSON body, headers) and its answer.
package com.kwinbon.projectlibrary.okhttp.okhttplib;

import com.google.gson.Gson;

import java.util.Map;

public class HttpInfo {
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> params;
    private final String paramJson;
    private final Map<String, String> heads;
    private int netCode;
    private String retDetail;

    public HttpInfo(String url, Map<String, String> params, String paramJson, Map<String, String> heads) {
        this.url = url;
        this.params = params;
        this.paramJson = paramJson;
        this.heads = heads;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The JSON body that was sent (null for a form request).
     */
    public String getParamJson() {
        return paramJson;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    /**
     * HTTP status of the answer, 0 when none arrived.
     */
    public int getNetCode() {
        return netCode;
    }

    public void setResponse(int netCode, String retDetail) {
        this.netCode = netCode;
        this.retDetail = retDetail;
    }

    /**
     * The raw body of the answer.
     */
    public String getRetDetail() {
        return retDetail;
    }

    /**
     * The body parsed by Gson into the given class; null without a body. Throws on malformed JSON.
     */
    public <T> T getRetDetail(Class<T> clazz) {
        if (retDetail == null) {
            return null;
        }
        return GSON.fromJson(retDetail, clazz);
    }
}

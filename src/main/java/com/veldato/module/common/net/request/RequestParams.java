package com.veldato.module.common.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a GET request, sent in the order they were put. Putting a key again
 * replaces its value.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        if (key != null) {
            urlParams.put(key, value);
        }
    }
}

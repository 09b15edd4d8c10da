/*
 * A fixed name and value, set once in the constructor, in the NameValuePair form that
 * HttpConnection encodes into its POST body.
 */
package com.garronex.util;

import cz.msebera.android.httpclient.NameValuePair;

public class BaseNameValuePair implements NameValuePair {
    private final String name;
    private final String value;

    public BaseNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}

/*
 * URL-encodes a value with URLEncoder in UTF-8, turning a space into "+".
 */
package com.veldatix.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes a request value (UTF-8); null becomes "".
 */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every runtime to support UTF-8, so this raw-value branch should not
            // run.
            return value;
        }
    }
}

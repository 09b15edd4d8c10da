package com.veldatix.sdk.common;

import com.veldatix.sdk.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Request signatures. The channel id is the game's secret: it is signed over, never sent.
 */
public final class SignUtils {

    private SignUtils() {
    }

    /**
     * md5 of service, game code, the data's "key=value" pairs in key order joined by "&", and the
     * channel id.
     */
    public static String sign(String service, String gameCode, String channelId, JSONObject data) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder pairs = new StringBuilder();
        for (String key : keys) {
            if (pairs.length() > 0) {
                pairs.append('&');
            }
            pairs.append(key).append('=').append(data.optString(key));
        }
        return Md5Util.md5(service + gameCode + pairs + channelId);
    }

    /**
     * The old form: md5 of service, game code, the data's JSON text as sent, and the channel id.
     */
    public static String signWithOldVersion(String service, String gameCode, String channelId, JSONObject data) {
        return Md5Util.md5(service + gameCode + data.toString() + channelId);
    }
}

/*
 * Builds and sends a signed setting request to the SDK server and wraps the reply in an
 * ApiResponse. The public static getBasicSetting does all the work, reading the channel id, game
 * code and session language from the shared SdkSession instance.
 */
package com.veldatix.sdk.setting;

import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.common.SignUtils;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.net.HttpClients;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取基础设置信息
 */

public final class BasicSettingFetcher {

    static final class BasicSettingFetcherHolder {
        static BasicSettingFetcher INSTANCE = new BasicSettingFetcher();
    }


    private BasicSettingFetcher() {
    }

    private static BasicSettingFetcher getInstance() {
        return BasicSettingFetcherHolder.INSTANCE;
    }

    /**
     * 获取基础信息
     */
    public static ApiResponse getBasicSetting(String lang) {
        // Created before the try so that a failure at any step still returns an object; this
        // method then leaves its state and data unset, which callers read as a failed fetch.
        ApiResponse response = new ApiResponse();
        try {
            SdkSession session = SdkSession.Holder.instance;
            String channelId = SdkSession.Holder.instance.getChannelId();
            String gameCode = SdkSession.Holder.instance.getGameCode();
            String service = "sdk.game.setting";
            JSONObject data = new JSONObject();
            String sign;
            data.put("lang", lang);
            // The signature covers data as it stands once lang is put, so data must not change
            // after this line, because its string form is what gets sent.
            sign = SignUtils.sign(service, gameCode, channelId, data);

            Map<String, String> params = new HashMap<>();
            params.put("service", service);
            params.put("appid", gameCode);
            params.put("data", data.toString());
            // This "lang" parameter carries the session's language. The requested language
            // travels inside data.
            params.put("lang", session.lang);
            params.put("sign", sign);
            String result = HttpClients.getHttp().postRequest(SdkConstants.serverUrl, params);
            Logger.debug("getBasicSetting result: " + result);
            JSONObject json = new JSONObject(result);
            // optJSONObject yields null when the key is missing or is not an object, so a reply
            // without state or data leaves null fields instead of throwing.
            response.state = json.optJSONObject("state");
            response.data = json.optJSONObject("data");
        } catch (Exception e) {
            Logger.error("getBasicSetting result:Exception " + e);
            e.printStackTrace();
        }
        return response;
    }

}

/*
 * Sends form-encoded POST requests to the SDK server. Through request, it also builds a signed
 * parameter map and parses the JSON answer into an ApiResponse. postRequest joins the map into
 * key=value pairs and writes them as the body. It reads the body of both success and error answers
 * as UTF-8 text, and any exception gives an empty string. request reads the app id, language and
 * channel from the SdkSession singleton and sends through the one HttpClients instance held by its
 * lazy holder.
 */
package com.veldatix.sdk.net;

import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.common.SignUtils;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.utils.ParamEncoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Form POSTs to the SDK server. A request that fails answers "", which callers fail to parse.
 */
public final class HttpClients {
    private HttpClients() {
    }

    public static HttpClients getHttp() {
        return InstanceHolder.instance;
    }

    public String postRequest(String url, Map<String, String> params) {
        try {
            // Pairs are joined with '&' in the map's iteration order; two entries give
            // k1=v1&k2=v2, each key and value passed through ParamEncoder first.
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(ParamEncoder.encode(entry.getKey())).append('=')
                        .append(ParamEncoder.encode(entry.getValue()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For codes of 400 and up the error stream is read instead, so a server error's body
            // is still returned; a null stream gives an empty body.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            connection.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            Logger.error("postRequest " + url + " failed: " + e);
            return "";
        }
    }

    /** The old API takes the same form; only its signature differs (SignUtils.signWithOldVersion). */
    public String postRequestWithOldVersion(String url, Map<String, String> params) {
        return postRequest(url, params);
    }

    /**
     * One signed request in PaymentApi's form (service, appid, data, lang, sign) to the SDK
     * server; the answer's state and its data object or list.
     */
    public static ApiResponse request(String service, JSONObject data) {
        ApiResponse ret = new ApiResponse();
        SdkSession session = SdkSession.Holder.instance;
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("appid", session.getGameCode());
        params.put("data", data.toString());
        params.put("lang", session.lang);
        params.put("sign", SignUtils.sign(service, session.getGameCode(), session.getChannelId(), data));
        String result = getHttp().postRequest(SdkConstants.serverUrl, params);
        Logger.debug(service + " result: " + result);
        try {
            // An empty or non-JSON result throws here and is only logged, so state, data and array
            // all stay null.
            JSONObject json = new JSONObject(result);
            ret.state = json.optJSONObject("state");
            ret.data = json.optJSONObject("data");
            // Both lines read the same key: an object answer fills data and leaves array null, and
            // a list answer does the reverse.
            ret.array = json.optJSONArray("data");
        } catch (Exception e) {
            Logger.error(service + " result:Exception " + e);
        }
        return ret;
    }

    /**
     * The holder class is loaded on the first getHttp call, which creates the single instance
     * lazily.
     */
    private static final class InstanceHolder {
        static HttpClients instance = new HttpClients();
    }
}

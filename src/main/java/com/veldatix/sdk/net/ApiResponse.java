package com.veldatix.sdk.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One answer of the SDK server, {"state":{"code":..,"msg":..},"data":{..} or [..]}. Fields stay
 * null when the request or its parse failed.
 */
public class ApiResponse {
    public JSONObject state;
    public JSONObject data;
    /** The "data" of an answer that carries a list. */
    public JSONArray array;
}

/*
 * Posts a caller-supplied extraInfo string to an order URL and turns the reply into one of two
 * callbacks on OrderCallback. The HTTP layer calls back with a status code and body. For a 200
 * reply, the body is read as JSON, and a responseCode of zero yields onSuccess with the order id
 * and optional params. Any other outcome yields onFailed with a number.
 */
package com.garronex.api;

import com.garronex.util.BaseNameValuePair;
import com.garronex.util.HttpConnection;

import cz.msebera.android.httpclient.NameValuePair;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderUtils {
    /**
     * Exactly one of these methods is called per request that passes the null guard. onSuccess's
     * first argument receives the server's orderId.
     */
    public interface OrderCallback{
        void onSuccess(String code, String params);
        void onFailed(int error);
    }

    public static void createOrder(String oderUrl, String extraInfo, final OrderCallback callback){
        // With any null argument the method returns without sending anything, so the callback is
        // never invoked.
        if(oderUrl == null || extraInfo == null|| callback == null) return;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BaseNameValuePair("extraInfo", extraInfo));

        // The single form field is named "extraInfo"; the server sees nothing else from this call.
        HttpConnection connection = HttpConnection.create(oderUrl, params, new HttpConnection.CallbackListener() {
            @Override
            public void callBack(int code, String response) {
                // Any status other than HTTP 200 is reported as onFailed with that status (-1 when
                // the request failed to connect).
                if(code == HttpURLConnection.HTTP_OK){
                    // If the body cannot be parsed, or lacks a responseCode, this stays -1, and
                    // the request ends in onFailed(-1).
                    int responseCode = -1;
                    String orderId = "";
                    String params = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        responseCode = jsonObject.getInt("responseCode");
                        orderId = jsonObject.getString("orderId");
                        // A reply without "params" still succeeds, passing an empty string as the
                        // second argument.
                        if(jsonObject.has("params")){
                            params = jsonObject.getString("params");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A non-zero server code, such as 3, becomes onFailed(3), so callers receive
                    // both HTTP statuses and server codes through the same int.
                    if(responseCode != 0){
                        callback.onFailed(responseCode);
                    }
                    else{
                        callback.onSuccess(orderId, params);
                    }
                }
                else{
                    callback.onFailed(code);
                }
            }
        });
        connection.exec(true);
    }
}

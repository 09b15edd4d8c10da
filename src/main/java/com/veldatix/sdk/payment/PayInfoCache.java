/*
 * Keeps payments that still await server verification in a map keyed by order id, and persists
 * that map as JSON in SharedPreferences so it survives restarts. setContext must run first: it
 * stores the application context weakly and replaces the map with what loadFromPrefs reads back,
 * and both saveToPrefs and loadFromPrefs dereference that reference. addPayInfo and removePayInfo
 * change memory only, so callers follow them with saveToPrefs, as PayManager does.
 * retryPendingPayments reverifies the cached entries, reports each success through PayManager's
 * singleton and then persists the map.
 */
package com.veldatix.sdk.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayInfoCache {

    /**
     * Key under which the whole map is stored as one JSON string of the form {"data": [...]}.
     */
    public static final String CACHE_KEY = "pay_info_cache";
    private static final String TAG = "PayInfoCache";

    public WeakReference<Context> contextRef;
    public HashMap<String, PayInfo> payInfos = new HashMap<>();
    /**
     * Verification attempts per entry, taken from PayManager.RETRY_LIMIT (5).
     */
    int maxRetries = PayManager.RETRY_LIMIT;

    private PayInfoCache() {
    }

    private void setContext(Context context) {
        if (context == null) {
            return;
        }

        // The application context is held rather than the caller's, so an activity passed in is
        // not kept alive by the cache.
        contextRef = new WeakReference<>(context.getApplicationContext());
        // Loading replaces the map outright, so entries added before this call and not yet saved
        // are lost.
        payInfos = loadFromPrefs();
    }

    /**
     * Calls the verify endpoint for the entry's pay type up to maxRetries times. It returns true
     * as soon as an attempt reports code 1, and false after the last failed attempt. For a pay
     * type other than the three known ones it returns false at once, without any request.
     */
    private boolean verifyPayInfo(PayInfo payInfo) {

        String payType = payInfo.getPayType();
        int retries = 0;
        int code = 0;
        while (retries < maxRetries) {
            retries++;
            ApiResponse response = null;
            if (TextUtils.equals(PaymentProcessor.PAY_TYPE_GOOGLE, payType)) {
                response = PaymentApi.verifyGooglePay(payInfo);
            } else if (TextUtils.equals(PaymentProcessor.PAY_TYPE_ONE_STORE, payType)) {
                response = PaymentApi.verifyOneStorePay(payInfo);
            } else if (TextUtils.equals(PaymentProcessor.PAY_TYPE_SAMSUNG, payType)) {
                response = PaymentApi.verifySamsungPay(payInfo);
            } else {
                return false;
            }

            // A null state keeps code from the previous attempt.
            if (null != response.state) {
                code = response.state.optInt("code", 0);
                response.state.optString("msg", "verify failed");
            }

            // For example, a state with code 0, then a null state, then a state with code 1 give
            // code 0, 0 and 1, so the third attempt succeeds.
            if (1 == code) {
                PayResult payResult = new PayResult();
                payResult.setUid(payInfo.getUid());
                payResult.setPrice(payInfo.getPrice());
                payResult.setProductId(payInfo.getProductId());
                payResult.setOrderId(payInfo.getOrderId());
                payResult.setPayType(payInfo.getPayType());
                payResult.setCurrencyType(payInfo.getCurrencyType());
                payResult.setExtension(payInfo.getExtension());
                // isSend is read from the response data, which is dereferenced only once code is
                // 1; only a value of 1 marks the result as sent.
                if (1 == response.data.optInt("isSend", 0)) {
                    payResult.setSend(true);
                }
                return true;
            }
        }
        return false;
    }

    private static PayInfoCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final PayInfoCache instance = new PayInfoCache();
        public static PayInfoCache getInstance() {
            return instance;
        }

        private InstanceHolder() {
        }
    }

    public final void saveToPrefs() {

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Map keys are not written; each entry carries its orderId, which loadFromPrefs uses
            // to rebuild the key.
            for (String tag : payInfos.keySet()) {

                PayInfo payInfo = payInfos.get(tag);
                // Null values are skipped, so they do not survive a save and reload.
                if (payInfo != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", payInfo.getUid())
                              .put("uuid", payInfo.getUuid())
                              .put("price", payInfo.getPrice())
                              .put("gameOrderId", payInfo.getGameOrderId())
                              .put("orderId", payInfo.getOrderId())
                              .put("productId", payInfo.getProductId())
                              .put("payType", payInfo.getPayType())
                              .put("currencyType", payInfo.getCurrencyType())
                              .put("extension", payInfo.getExtension())
                              .put("isConsumed", payInfo.consumed)
                              .put("resendTimes", payInfo.getResendTimes())
                              .put("callbackInfo", payInfo.getCallbackInfo());
                    jsonArray.put(jsonObject);
                }
            }
            jsonObj.put("data", jsonArray);

            // Mode 0 is Context.MODE_PRIVATE; loadFromPrefs reads the same file name and key.
            SharedPreferences sp = context.getSharedPreferences("data_sdk_preferences.xml", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(CACHE_KEY, jsonObj.toString());

            // commit writes synchronously on the calling thread; a JSONException earlier in the
            // try block means nothing is written and the previously stored value stays.
            editor.commit();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public final void addPayInfo(PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }

        // A second entry with the same order id replaces the first; the change lives in memory
        // until saveToPrefs runs.
        payInfos.put(payInfo.getOrderId(), payInfo);
        Logger.debug( "saveloadCachePayInfos info" + payInfo.toString());
    }

    public final void removePayInfo(String orderId) {
        payInfos.remove(orderId);
    }

    public final PayInfo getPayInfo(String orderId) {
        return payInfos.get(orderId);
    }

    // read from local
    public final HashMap<String, PayInfo> loadFromPrefs() {
        HashMap<String, PayInfo> payInfos = new HashMap<>();

        Context context = contextRef.get();
        // Without a live context an empty map is returned rather than the stored entries.
        if (context == null) {
            return payInfos;
        }

        SharedPreferences sp = context.getSharedPreferences("data_sdk_preferences.xml", 0);
        String localString = sp.getString(CACHE_KEY, "");

        // An absent key yields the empty default, which is treated as nothing cached.
        if (!localString.isEmpty()) {

            try {
                JSONObject jsonObj = new JSONObject(localString);
                Logger.debug( "loadCachePayInfos: jsonObj" + jsonObj);

                JSONArray pendingRequestsArray = jsonObj.optJSONArray("data");

                for (int i = 0; i < pendingRequestsArray.length(); i++) {
                    JSONObject jsonObject = pendingRequestsArray.getJSONObject(i);
                    PayInfo payInfo = new PayInfo();

                    // Missing fields fall back to the opt* defaults, for example resendTimes 0 and
                    // isConsumed false, instead of failing.
                    payInfo.setUid(jsonObject.optString("uid"));
                    payInfo.setUuid(jsonObject.optString("uuid"));
                    payInfo.setPrice(jsonObject.optString("price"));
                    payInfo.setGameOrderId(jsonObject.optString("gameOrderId"));
                    payInfo.setOrderId(jsonObject.optString("orderId"));
                    payInfo.setProductId(jsonObject.optString("productId"));
                    payInfo.setPayType(jsonObject.optString("payType"));
                    payInfo.setCurrencyType(jsonObject.optString("currencyType"));
                    payInfo.setCallbackInfo(jsonObject.optJSONObject("callbackInfo"));
                    payInfo.setExtension(jsonObject.optString("extension"));
                    payInfo.setConsumed(jsonObject.optBoolean("isConsumed"));
                    payInfo.setResendTimes(jsonObject.optInt("resendTimes"));

                    // Keyed by orderId, so two stored entries with the same order id collapse into
                    // the later one.
                    payInfos.put(payInfo.getOrderId(), payInfo);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else {
            Logger.debug("local json is null:");
        }

        return payInfos;
    }

    // Verifies the consumed pay infos, tells PayManager's payment callback of each verified one and
    // drops it; unconsumed ones count one more resend until the limit is reached, then they are dropped.
    public final void retryPendingPayments() {
        // The explicit iterator lets entries be removed while walking the map.
        Iterator<Map.Entry<String, PayInfo>> iterator = payInfos.entrySet().iterator();
        RETRY_PENDING:
        while (iterator.hasNext()) {

            PayInfo payInfo = iterator.next().getValue();
            if (payInfo.consumed) {
                int retries = 0;
                boolean success = false;
                int code = 0;
                String payType = payInfo.getPayType();

                // Same retry rule as verifyPayInfo: up to maxRetries attempts, with code carried
                // over when a response has no state.
                while (retries < maxRetries) {
                    retries++;
                    ApiResponse response = null;
                    if (TextUtils.equals(PaymentProcessor.PAY_TYPE_GOOGLE, payType)) {
                        response = PaymentApi.verifyGooglePay(payInfo);
                    } else if (TextUtils.equals(PaymentProcessor.PAY_TYPE_ONE_STORE, payType)) {
                        response = PaymentApi.verifyOneStorePay(payInfo);
                    } else if (TextUtils.equals(PaymentProcessor.PAY_TYPE_SAMSUNG, payType)) {
                        response = PaymentApi.verifySamsungPay(payInfo);
                    } else {
                        // An unknown pay type skips to the next entry, leaving this one cached
                        // with its resend count unchanged.
                        continue RETRY_PENDING;
                    }

                    if (null != response.state) {
                        code = response.state.optInt("code", 0);
                        response.state.optString("msg", "verify failed");

                    }

                    if (1 == code) {
                        PayResult payResult = new PayResult();
                        payResult.setUid(payInfo.getUid());
                        payResult.setPrice(payInfo.getPrice());
                        payResult.setProductId(payInfo.getProductId());
                        payResult.setOrderId(payInfo.getOrderId());
                        payResult.setPayType(payInfo.getPayType());
                        payResult.setCurrencyType(payInfo.getCurrencyType());
                        payResult.setExtension(payInfo.getExtension());
                        if (1 == response.data.optInt("isSend", 0)) {
                            payResult.setSend(true);
                        }
                        // Delivered through PayManager's singleton, which calls its payment
                        // callback only if one is set.
                        PayManager.InstanceHolder.instance.notifySuccess(payResult);

                        success = true;
                        break;
                    }
                }

                // A consumed entry that never reaches code 1 stays cached for the next call.
                if (success) {
                    iterator.remove();
                }
            } else { // plus resend times.
                // Unconsumed entries get at most five more passes: starting at 0, the count goes
                // 1, 2, 3, 4, 5 over five calls, and the sixth call removes the entry.
                if (payInfo.getResendTimes() < 5) {
                    payInfo.resendTimes++;
                    // Putting under an existing key only replaces the value, so the running
                    // iterator stays valid.
                    payInfos.put(payInfo.getOrderId(), payInfo);
                } else {
                    iterator.remove();
                }
            }
        }
        // Saves once after the walk, so removals and new resend counts persist together.
        saveToPrefs();
    }
}

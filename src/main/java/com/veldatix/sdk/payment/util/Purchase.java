package com.veldatix.sdk.payment.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as Google Play reports it: the purchase data JSON and its signature. The
 * signature is not checked here; the SDK server verifies the purchase.
 */
public final class Purchase {

    public final String originalJson;

    public final String signature;

    /** The orderId the purchase flow was started with. */
    public final String developerPayload;

    final String sku;

    final String token;

    /**
     * @throws JSONException if originalJson is not a JSON object
     */
    Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        this.sku = json.optString("productId");
        this.token = json.optString("purchaseToken");
        this.developerPayload = json.optString("developerPayload");
    }

    @Override
    public String toString() {
        return "Purchase: " + originalJson;
    }
}

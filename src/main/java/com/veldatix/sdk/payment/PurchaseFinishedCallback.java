package com.veldatix.sdk.payment;

import android.app.Activity;

import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.util.BillingHelper;
import com.veldatix.sdk.payment.util.BillingResponse;
import com.veldatix.sdk.payment.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the Google Play purchase screen returns. A successful purchase is stored with its
 * data and signature in the cached order, marked consumed and saved, then consumed; a failed one
 * drops the cached order and reports GOOGLE_PAY_FAILURE.
 */
final class PurchaseFinishedCallback implements BillingHelper.PurchaseFinishedListener {

    final PayManager payManager;

    final String orderId;

    final Activity activity;

    PurchaseFinishedCallback(PayManager payManager, String orderId, Activity activity) {
        this.payManager = payManager;
        this.orderId = orderId;
        this.activity = activity;
    }

    @Override
    public final void onIabPurchaseFinished(BillingResponse result, Purchase info) {

        Logger.debug("Purchase finished#extension: " + orderId);

        // On failure, orderId (PayManager's extension) is used as the key to drop the cached entry.
        if ((info == null) || !result.isSuccess()) {
            Logger.error("onIabPurchaseFinished: payFailure");

            PayInfoCache.InstanceHolder.getInstance().removePayInfo(orderId);
            payManager.notifyFailure(PaymentCallback.GOOGLE_PAY_FAILURE, "onIabPurchaseFinished: payFailure");
            return;
        }

        Logger.debug("Purchase finished: " + result + ", purchase: " + info);

        JSONObject jsonObject = new JSONObject();
        try {
            // originalJson must itself parse as JSON. Otherwise the catch reports
            // GOOGLE_PAY_FAILURE and this purchase is not consumed here.
            jsonObject.put("inapp_purchase_data", new JSONObject(info.originalJson));
            jsonObject.put("inapp_data_signature", info.signature);
            jsonObject.put("message", result.message);
            Logger.debug("onIabPurchaseFinished: getDeveloperPayload" +
                " " + info.developerPayload);

            PayInfo payInfo = PayInfoCache.InstanceHolder.getInstance().getPayInfo(info.developerPayload);
            payInfo.setCallbackInfo(jsonObject);
            // The entry is marked consumed and saved before consuming, so it stays on
            // disk for retryPendingPayments, which verifies only consumed entries.
            payInfo.setConsumed(true);
            PayInfoCache.InstanceHolder.getInstance().addPayInfo(payInfo);
            PayInfoCache.InstanceHolder.getInstance().saveToPrefs();
            payManager.consumePurchase(activity, info);
        } catch (JSONException e) {
            Logger.error("onIabPurchaseFinished json error " + e.toString());
            payManager.notifyFailure(PaymentCallback.GOOGLE_PAY_FAILURE, "verify failed.Exception:" + e);
            e.printStackTrace();
        }
    }
}

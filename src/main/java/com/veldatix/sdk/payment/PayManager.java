/*
 * Drives Google Play in-app billing through one shared instance and a BillingHelper. setupBilling
 * creates the helper and starts setup, startPurchase stores the caller's callback and launches the
 * purchase flow, and queryInventory consumes owned purchases and then asks PayInfoCache to retry
 * pending payments. A successful consume looks up the cached PayInfo by the purchase's developer
 * payload and verifies it with the server. verifyPayment then either drops the entry from the
 * cache or keeps it for later. Every outcome goes to the single paymentCallback field, so it
 * reaches whichever callback the latest startPurchase stored.
 */
package com.veldatix.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayResult;
import com.veldatix.sdk.payment.util.BillingHelper;
import com.veldatix.sdk.payment.util.BillingResponse;
import com.veldatix.sdk.payment.util.Inventory;
import com.veldatix.sdk.payment.util.Purchase;
import com.veldatix.sdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class PayManager {

    /**
     * Replaced on every startPurchase; notifications from verification, consumption and cache
     * retries all go to its current value.
     */
    PaymentCallback paymentCallback;
    public BillingHelper billingHelper;
    public boolean billingSupported;

    private final boolean debugMode = false;
    boolean initialized;

    // verification attempts per purchase
    public static final int RETRY_LIMIT = 5;

    private PayManager() {
    }

    private boolean isBillingSupported() {
        return billingSupported;
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static helper that reports a failure on the given instance with GOOGLE_PAY_FAILURE.
     */
    static void reportFailure(PayManager instance, String message) {
        instance.notifyFailure(PaymentCallback.GOOGLE_PAY_FAILURE, message);
    }

    void queryInventory(final Activity activity) {

        // Checks run in order, Play services first and then billing support; if either is missing,
        // a toast is shown and the query is skipped.
        if (!isGooglePlayAvailable(activity)) {
            Toast.makeText(activity,
                "com_veldatix_sdk_toast_google_play_service_unavailabl",
                Toast.LENGTH_LONG).show();
            return;
        }

        if (!isBillingSupported()) {
            Toast.makeText(activity,
                "com_veldatix_sdk_toast_google_in_app_billing_unavailable",
                Toast.LENGTH_LONG).show();
            return;
        }

        this.billingHelper.queryInventoryAsync(true, new BillingHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(BillingResponse result, Inventory inventory) {
                Logger.error("Query inventory finished.");

                if (billingHelper == null) {
                    return;
                }

                // On failure the listener returns before retryPendingPayments, so cached payments
                // are not retried on that pass.
                if (result.isFailure()) {
                    Logger.debug("Failed to query inventory: " + result.toString());
                    return;
                }

                // Each owned SKU's purchase is consumed; a SKU missing from purchaseMap gives
                // null, which consumePurchase ignores.
                int count = inventory.getAllOwnedSkus().size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        String sku = inventory.getAllOwnedSkus().get(i);
                        Purchase purchase = inventory.purchaseMap.get(sku);
                        consumePurchase(activity, purchase);
                    }
                }
                PayInfoCache.InstanceHolder.getInstance().retryPendingPayments();
                Logger.error("Query inventory was successful.");
            }
        });
    }

    void consumePurchase(final Activity activity, Purchase purchase) {
        if (null == purchase) {
            return;
        }

        Logger.debug("consume Purchase:" + purchase);
        BillingHelper helper = this.billingHelper;
        BillingHelper.ConsumeFinishedListener consumeFinishedListener = new BillingHelper.ConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(final Purchase purchase, BillingResponse result) {
                Logger.error( "Consumption finished." + "Purchase: " + purchase + ", result: " + result);

                if (result.isSuccess()) {

                    // The developer payload is used as the order id key into PayInfoCache; if no
                    // entry matches, the consumed purchase is not verified.
                    final PayInfo payInfo = PayInfoCache.InstanceHolder.getInstance().getPayInfo(purchase.developerPayload);
                    if (null != payInfo) {
                        verifyPayment(payInfo);
                    }
                } else {
                    Logger.debug("Error while consuming: " + result);
                }
            }
        };
        Logger.debug("consumeAsync:" + purchase);
        // Consumption starts only while the helper is not disposed and setup is done; otherwise
        // nothing is consumed and this listener is not passed on.
        if (helper.isNotDisposed() && helper.checkSetupDone("consume")) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            helper.consumeAsyncInternal(purchases, consumeFinishedListener, null);
        }
    }

    private void setupBilling(final Activity activity, String publicKey) {

        // The helper is created once, so later calls reuse the first activity and public key.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(activity, publicKey);
        }

        if (this.billingHelper.isNotDisposed()) {
            this.billingHelper.debugLogging = false;
        }
        // Once billing is marked supported, setup is not started again.
        if (isBillingSupported()) {
            return;
        }

        if (!isGooglePlayAvailable(activity)) {
            Toast.makeText(activity, ResourceUtils.getString(activity, "com_veldatix_sdk_toast_google_init_failed"),
                Toast.LENGTH_LONG).show();
            return;
        }

        BillingHelper.OnSetupFinishedListener setupListener = new BillingSetupCallback(this, activity);

        this.billingHelper.startSetup(setupListener);
    }

    private void startPurchase(final Activity activity, String productId, final String extension, PaymentCallback payCallback) {

        // Stored before the checks so that each early failure below reaches this callback.
        paymentCallback = payCallback;

        if (!isBillingSupported()) {
            notifyFailure(PaymentCallback.GOOGLE_PAY_SETUP_FAILURE, ResourceUtils.getString(activity, "com_veldatix_sdk_toast_google_init_failed"));
            return;
        }

        if (!isGooglePlayAvailable(activity)) {
            notifyFailure(PaymentCallback.GOOGLE_PAY_SERVICE_INVALID, ResourceUtils.getString(activity, "com_veldatix_sdk_toast_google_play_service_unavailable"));
            Logger.debug("com_veldatix_sdk_toast_google_play_service_unavailable");
            return;
        }

        if (!isBillingSupported()) {
            notifyFailure(PaymentCallback.GOOGLE_PAY_SERVICE_INVALID, ResourceUtils.getString(activity, "com_veldatix_sdk_toast_google_in_app_billing_unavailable"));
            Logger.debug( "com_veldatix_sdk_toast_google_in_app_billing_unavailable");
            return;
        }

        // Activity results reach the helper through handleActivityResult; the extension goes both
        // to PurchaseFinishedCallback and to the flow itself.
        this.billingHelper.launchPurchaseFlow(activity, productId,
            SdkConstants.REQUEST_CODE_FIRST, new PurchaseFinishedCallback(this, extension, activity), extension);
    }

    // Verifies the purchase with the server; if every attempt fails, the pay info stays cached.
    private void verifyPayment(PayInfo payInfo) {
        int retries = 0;
        String msg = "";
        int code = 0;

        while (retries < RETRY_LIMIT) {
            retries++;

            // The Google endpoint is called whatever the entry's pay type.
            ApiResponse response = PaymentApi.verifyGooglePay(payInfo);

            // A null state keeps code and msg from the previous attempt. If no attempt returns a
            // state, code stays 0 and msg stays empty.
            if (null != response.state) {
                code = response.state.optInt("code", 0);
                msg = response.state.optString("msg", "verify failed");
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
                // isSend is read from data, not from state.
                if (1 == response.data.optInt("isSend", 0)) {
                    payResult.setSend(true);
                }

                // pay verify success, remove from cache.
                PayInfoCache.InstanceHolder.getInstance().removePayInfo(payInfo.getOrderId());
                // The cache is updated and saved before the callback runs, so the entry is gone
                // even if the callback fails.
                PayInfoCache.InstanceHolder.getInstance().saveToPrefs();

                if (paymentCallback != null) {
                    paymentCallback.onSuccess(payResult);
                }
                return;
            }
        }

        // wait verify.
        PayInfoCache.InstanceHolder.getInstance().addPayInfo(payInfo);
        // addPayInfo replaces any cached entry with the same order id, and the save lets
        // PayInfoCache.retryPendingPayments find it later.
        PayInfoCache.InstanceHolder.getInstance().saveToPrefs();
        // For example, five attempts that each return code 0 with msg "timeout" report
        // PAYMENT_ORDER_REPORT_ERROR with "timeout".
        notifyFailure(PaymentCallback.PAYMENT_ORDER_REPORT_ERROR, msg);
    }

    /**
     * Used by PayInfoCache when a cached payment verifies; like notifyFailure, it does nothing
     * when no callback is set.
     */
    void notifySuccess(PayResult payResult) {
        if (paymentCallback != null) {
            paymentCallback.onSuccess(payResult);
        }
    }

    final void notifyFailure(int errorCode, String message) {
        if (paymentCallback != null) {
            paymentCallback.onFailure(errorCode, message);
        }
    }

    static boolean setBillingSupported(PayManager instance) {
        // Sets the flag that setupBilling and startPurchase read; the method always returns true.
        instance.billingSupported = true;
        return true;
    }

    private static BillingHelper getBillingHelper(PayManager instance) {
        return instance.billingHelper;
    }

    private static PayManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Only ConnectionResult.SUCCESS counts; any other status, such as an update being required, is
     * treated as unavailable.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS;
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed.
         */
        public static PayManager instance = new PayManager();

        private InstanceHolder() { }
    }
}

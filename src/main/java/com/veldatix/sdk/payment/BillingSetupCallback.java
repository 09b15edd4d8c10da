package com.veldatix.sdk.payment;

import android.app.Activity;

import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.payment.util.BillingHelper;
import com.veldatix.sdk.payment.util.BillingResponse;

/**
 * Runs when in-app billing setup finishes. On success it marks billing supported, consumes the
 * owned purchases and retries cached payments, then marks PayManager initialized; on failure it
 * reports GOOGLE_PAY_FAILURE.
 */
final class BillingSetupCallback implements BillingHelper.OnSetupFinishedListener {

    final PayManager payManager;

    final Activity activity;

    BillingSetupCallback(PayManager payManager, Activity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResponse result) {
        if (!result.isSuccess()) {
            PayManager.reportFailure(payManager, "attach : SetupFinished Failed. result: " + result);
            return;
        }
        // This must be set before queryInventory, which returns early while
        // billingSupported is false.
        PayManager.setBillingSupported(payManager);

        payManager.queryInventory(activity);
        // initialized becomes true only after setup succeeds.
        payManager.initialized = true;
        Logger.debug("Setup successful. Querying inventory.");
    }
}

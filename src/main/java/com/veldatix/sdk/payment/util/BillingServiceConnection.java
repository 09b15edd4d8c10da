/*
 * Receives the binding to Google Play's in-app billing service, stores the service interface on
 * the BillingHelper, and runs the version 3 "inapp" support check. Every outcome ends in one
 * onSetupFinished call on the listener, and setupDone is set only on the success path.
 */
package com.veldatix.sdk.payment.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.veldatix.sdk.log.Logger;

/**
 * Connection to Google Play's billing service. Once connected it checks that in-app items
 * ("inapp", API v3) are supported and tells the listener the result; only success marks the
 * helper set up.
 */
public final class BillingServiceConnection implements ServiceConnection {

    final BillingHelper helper;

    final BillingHelper.OnSetupFinishedListener listener;

    public BillingServiceConnection(BillingHelper helper, BillingHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logger.debug("Billing service connected.");
        IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
        // Stored before the null check, so a binder without a usable interface leaves
        // helper.service null.
        helper.service = service;
        if (service == null) {
            listener.onSetupFinished(new BillingResponse(6, "Billing service has no usable interface."));
            return;
        }
        String packageName = helper.context.getPackageName();
        try {
            // A nonzero answer is passed on unchanged as the response code; for example, 3 becomes
            // "3:Billing Unavailable".
            int response = service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                listener.onSetupFinished(new BillingResponse(response, "Error checking for billing v3 support."));
                return;
            }
        } catch (RemoteException e) {
            listener.onSetupFinished(new BillingResponse(6, "RemoteException while setting up in-app billing."));
            return;
        }
        helper.setupDone = true;
        listener.onSetupFinished(new BillingResponse(0));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("Billing service disconnected.");
        // setupDone is left as it was; only the service reference is cleared.
        helper.service = null;
    }
}

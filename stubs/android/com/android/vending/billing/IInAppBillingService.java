/*
 * Stand-in for Google Play's in-app billing service interface (IInAppBillingService, API v3);
 * Google Play is not here. It holds the calls BillingHelper makes. Stub only connects a service in
 * the same process: asInterface returns the local object and nothing is marshalled into a Parcel,
 * so a test provides a fake billing service by subclassing Stub and handing it to bindService.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /**
     * Returns 0 if the given API version and item type ("inapp") are supported, else a response
     * code such as 3 (billing unavailable).
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * Returns a Bundle with RESPONSE_CODE and, on 0, BUY_INTENT: the PendingIntent that runs the
     * purchase screen.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    /**
     * Returns a Bundle with RESPONSE_CODE and the owned items: INAPP_PURCHASE_ITEM_LIST,
     * INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST, and INAPP_CONTINUATION_TOKEN when more
     * items follow.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
        throws RemoteException;

    /**
     * Consumes the purchase with the given token so the item can be bought again. Returns 0 on
     * success, else a response code.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /**
     * Base of a service object. In-process only: there is no onTransact and no proxy.
     */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the service object behind the binder, or null if the binder is not a Stub of
         * this process.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

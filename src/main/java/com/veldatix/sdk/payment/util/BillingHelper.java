package com.veldatix.sdk.payment.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.veldatix.sdk.log.Logger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (API v3, item type "inapp") over the billing service: setup, owned
 * items, purchase and consume. Purchases are not verified here: the public key is only kept, and
 * the SDK server verifies the purchase data and signature. Query and consume run on a worker
 * thread and answer on that thread, since their listeners go on to call the server.
 */
public final class BillingHelper {

    /** Application context: the service binding outlives any activity. */
    public Context context;

    /** Set once the service is connected and supports in-app billing v3. */
    public boolean setupDone;

    public BillingServiceConnection serviceConnection;

    public boolean serviceBound;

    /** Debug output of this helper, on top of the Logger switch. */
    public boolean debugLogging = true;

    /** Set and cleared by the service connection. */
    volatile IInAppBillingService service;

    /** The purchase flow waiting for its activity result, if any. */
    private int purchaseRequestCode;

    private PurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResponse result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResponse result, Inventory inventory);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResponse result);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResponse result, Purchase info);
    }

    /**
     * Always true: nothing in the program disposes the helper.
     */
    public boolean isNotDisposed() {
        return true;
    }

    /**
     * Returns whether setup has succeeded, and logs an error naming the operation if not.
     */
    public boolean checkSetupDone(String operation) {
        if (!setupDone) {
            Logger.error("Illegal state for operation (" + operation + "): billing helper is not set up.");
        }
        return setupDone;
    }

    /**
     * Binds Google Play's billing service; the listener hears the result once it connects. When
     * no billing service resolves, the listener is told at once with response 3. If setup has
     * already succeeded, the listener is told 0 at once and nothing is bound again.
     */
    public void startSetup(OnSetupFinishedListener listener) {
        if (setupDone) {
            logDebug("Billing helper is already set up.");
            listener.onSetupFinished(new BillingResponse(0));
            return;
        }
        logDebug("Starting in-app billing setup.");
        serviceConnection = new BillingServiceConnection(this, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            logDebug("Billing service unavailable on device.");
            listener.onSetupFinished(new BillingResponse(3));
        }
    }

    /**
     * Lists the owned in-app items. No caller reads SKU details, so they are not queried and
     * querySkuDetails is not used. The inventory is null on failure.
     */
    public void queryInventoryAsync(boolean querySkuDetails, final InventoryListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BillingResponse result;
                Inventory inventory = null;
                IInAppBillingService billing = service;
                if (!checkSetupDone("queryInventory") || billing == null) {
                    result = new BillingResponse(6, "Billing service is not connected.");
                } else {
                    try {
                        inventory = new Inventory();
                        result = queryPurchases(billing, inventory);
                    } catch (RemoteException e) {
                        result = new BillingResponse(6, "Remote exception while refreshing inventory.");
                    } catch (JSONException e) {
                        result = new BillingResponse(6, "Error parsing JSON response while refreshing inventory.");
                    }
                    if (result.isFailure()) {
                        inventory = null;
                    }
                }
                listener.onQueryInventoryFinished(result, inventory);
            }
        }).start();
    }

    /**
     * Reads every page of owned items into the inventory.
     */
    private BillingResponse queryPurchases(IInAppBillingService billing, Inventory inventory)
        throws RemoteException, JSONException {
        String continuationToken = null;
        do {
            Bundle owned = billing.getPurchases(3, context.getPackageName(), "inapp", continuationToken);
            if (owned == null) {
                return new BillingResponse(6, "No answer while refreshing inventory.");
            }
            int response = responseCode(owned.get("RESPONSE_CODE"));
            if (response != 0) {
                return new BillingResponse(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (skus == null || purchases == null || signatures == null) {
                return new BillingResponse(6, "Owned items response is missing its lists.");
            }
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = new Purchase(purchases.get(i), i < signatures.size() ? signatures.get(i) : null);
                inventory.purchaseMap.put(purchase.sku, purchase);
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            logDebug("Owned items: " + skus + ", continuation token: " + continuationToken);
        } while (continuationToken != null && !continuationToken.isEmpty());
        return new BillingResponse(0, "Inventory refresh successful.");
    }

    /**
     * Consumes each purchase in turn on a worker thread; the listener hears each result on that
     * thread. No caller passes a listener for the whole batch, so multiListener is not used.
     */
    public void consumeAsyncInternal(final List<Purchase> purchases, final ConsumeFinishedListener listener,
                                     Object multiListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Purchase purchase : purchases) {
                    listener.onConsumeFinished(purchase, consume(purchase));
                }
            }
        }).start();
    }

    private BillingResponse consume(Purchase purchase) {
        IInAppBillingService billing = service;
        if (billing == null) {
            return new BillingResponse(6, "Billing service is not connected.");
        }
        if (purchase.token == null || purchase.token.isEmpty()) {
            return new BillingResponse(6, "Purchase is missing token for sku: " + purchase.sku);
        }
        try {
            logDebug("Consuming sku: " + purchase.sku + ", token: " + purchase.token);
            int response = billing.consumePurchase(3, context.getPackageName(), purchase.token);
            if (response != 0) {
                return new BillingResponse(response, "Error consuming sku " + purchase.sku);
            }
            return new BillingResponse(0, "Successful consume of sku " + purchase.sku);
        } catch (RemoteException e) {
            return new BillingResponse(6, "Remote exception while consuming sku " + purchase.sku);
        }
    }

    /**
     * Starts Google Play's purchase screen for sku. Its result comes back through the activity's
     * onActivityResult with requestCode, which must be passed on to handleActivityResult. A
     * failure before the screen starts is told to the listener at once with a null purchase.
     * extraData becomes the purchase's developerPayload.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        IInAppBillingService billing = service;
        if (!checkSetupDone("launchPurchaseFlow") || billing == null) {
            listener.onIabPurchaseFinished(new BillingResponse(6, "Billing service is not connected."), null);
            return;
        }
        try {
            logDebug("Constructing buy intent for " + sku);
            Bundle buyIntentBundle = billing.getBuyIntent(3, context.getPackageName(), sku, "inapp", extraData);
            int response = buyIntentBundle == null ? 6 : responseCode(buyIntentBundle.get("RESPONSE_CODE"));
            if (response != 0) {
                listener.onIabPurchaseFinished(new BillingResponse(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (pendingIntent == null) {
                listener.onIabPurchaseFinished(new BillingResponse(6, "Buy intent is missing"), null);
                return;
            }
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            purchaseListener = null;
            listener.onIabPurchaseFinished(new BillingResponse(6, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new BillingResponse(6, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Hands the purchase screen's result to the waiting purchase listener. Returns false if no
     * purchase flow waits for this request code. A result other than RESULT_OK with response 0
     * and readable purchase data is a failure with a null purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        PurchaseFinishedListener listener = purchaseListener;
        if (listener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        purchaseListener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new BillingResponse(1, "User canceled."), null);
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new BillingResponse(6, "Unknown purchase response."), null);
            return true;
        }
        Bundle extras = data.getExtras();
        int response = responseCode(extras == null ? null : extras.get("RESPONSE_CODE"));
        if (response != 0) {
            listener.onIabPurchaseFinished(new BillingResponse(response, "Problem purchasing item."), null);
            return true;
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (purchaseData == null || signature == null) {
            listener.onIabPurchaseFinished(new BillingResponse(6, "Purchase data or signature is missing."), null);
            return true;
        }
        Purchase purchase;
        try {
            purchase = new Purchase(purchaseData, signature);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new BillingResponse(6, "Failed to parse purchase data."), null);
            return true;
        }
        logDebug("Purchase successful: " + purchase);
        listener.onIabPurchaseFinished(new BillingResponse(0), purchase);
        return true;
    }

    /**
     * RESPONSE_CODE comes as an Integer or a Long; a missing code means OK, as Google Play omits
     * it on some answers.
     */
    private static int responseCode(Object code) {
        if (code == null) {
            return 0;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) (long) (Long) code;
        }
        return 6;
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Logger.debug(msg);
        }
    }
}

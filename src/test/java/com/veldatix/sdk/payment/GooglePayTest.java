/*
 * Runs a Google Play purchase from a signed-in game through to verification. PlayServicesReady
 * makes Play services report as available. FakeBilling is bound as the Play Store billing service
 * by registering a resolve entry for the BIND intent and a service for its component. The test
 * resets PayManager's billing state and pays with pay state "1", then checks that the order was
 * cached under the developer payload. It then feeds a purchase back through onActivityResult and
 * checks that the token was consumed, the success toast was shown and the cache entry was removed.
 */
package com.veldatix.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.garronex.main.GameMainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.veldatix.sdk.common.SdkConstants;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubs.SdkServer;
import stubs.UnityHost;

/** Google pay (pay state "1") with Play services ready and this test's billing service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GooglePayTest.PlayServicesReady.class)
public class GooglePayTest {

    /** GoogleApiAvailability asks its superclass; that one is shadowed (the other needs androidx). */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class PlayServicesReady {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Returned for every context, so Google pay is never turned away for missing Play
            // services.
            return ConnectionResult.SUCCESS;
        }
    }

    /** Billing service that sells anything, owns nothing, and consumes every token. */
    static final class FakeBilling extends IInAppBillingService.Stub {
        /**
         * The developer payload from the last getBuyIntent call; the test uses it as the order id
         * to look up in PayInfoCache.
         */
        String payload;
        /**
         * The token passed to the last consumePurchase call, checked after the purchase is
         * verified.
         */
        String consumed;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is the Play billing result code for OK, so billing counts as supported for every
            // type.
            return 0;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            payload = developerPayload;
            Bundle buy = new Bundle();
            buy.putInt("RESPONSE_CODE", 0);
            // An empty PendingIntent is enough for the SDK to go on; the purchase result is
            // delivered by hand through callOnActivityResult below.
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return buy;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle owned = new Bundle();
            // Three empty parallel lists mean nothing is already owned, so no earlier purchase
            // gets in the way of the new one.
            owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return owned;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed = purchaseToken;
            return 0;
        }
    }

    @Test
    public void purchaseIsVerifiedAndLeavesTheCache() throws Exception {
        PayManager payManager = PayManager.InstanceHolder.instance;
        // PayManager is a singleton; clearing these fields makes it set up billing again against
        // FakeBilling rather than keep state left by earlier tests.
        payManager.initialized = false;
        payManager.billingSupported = false;
        payManager.billingHelper = null;
        FakeBilling billing = new FakeBilling();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // Without this resolve entry, the BIND intent matches no service and the billing service
        // cannot be bound.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", info.serviceInfo.name), billing);
        SdkServer server = UnityHost.server();
        GameMainActivity a = UnityHost.launch(server.url() + "/api");
        a.getGarronexSdk().login();
        UnityHost.settle();
        // "1" selects Google pay; it is put back to "2" in finally, so later tests see that state
        // even if pay throws.
        server.config.put("payState", "1");
        try {
            PaymentFlowTest.pay(a, "");
        } finally {
            server.config.put("payState", "2");
        }
        assertNotNull(PayInfoCache.InstanceHolder.getInstance().getPayInfo(billing.payload));

        // The purchase data copies the shape Play returns, and its developerPayload ties it to the
        // cached order.
        String purchase = new JSONObject().put("productId", "gem_1").put("purchaseToken", "token-1")
                .put("developerPayload", billing.payload).toString();
        // REQUEST_CODE_FIRST is the request code the SDK handles for the buy flow, with response
        // code 0 and a signature attached.
        shadowOf(a).callOnActivityResult(SdkConstants.REQUEST_CODE_FIRST, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "sig"));
        UnityHost.settle();

        assertEquals("token-1", billing.consumed);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertNull(PayInfoCache.InstanceHolder.getInstance().getPayInfo(billing.payload));
    }
}

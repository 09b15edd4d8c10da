/*
 * Tests PayInfoCache, the singleton that keeps pending PayInfo entries by order id, saves them to
 * preferences and replays them in retryPendingPayments. Before each test the cache gets the
 * application as its context and a fresh map, so entries from other tests cannot leak in. cached
 * builds a PayInfo and adds it to the cache. The tests cover a save and load round trip, the
 * resend limit for unconsumed entries, and which consumed entries a retry removes.
 */
package com.veldatix.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garronex.main.GameMainActivity;
import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SdkServer;
import stubs.UnityHost;

/** PayInfoCache's rules: what it stores, and what retryPendingPayments keeps. */
@RunWith(RobolectricTestRunner.class)
public class PayInfoCacheTest {
    private final PayInfoCache cache = PayInfoCache.InstanceHolder.getInstance();

    @Before
    public void emptyCache() {
        // The cache reaches preferences through this weak reference, and the application context
        // lives for the whole test.
        cache.contextRef = new WeakReference<>(RuntimeEnvironment.getApplication());
        cache.payInfos = new HashMap<>();
    }

    /**
     * Adds through addPayInfo, so the entry is keyed by its order id the same way the cache keys
     * it itself.
     */
    private PayInfo cached(String orderId, String payType, boolean consumed, int resendTimes) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(orderId);
        payInfo.setPayType(payType);
        payInfo.setConsumed(consumed);
        payInfo.setResendTimes(resendTimes);
        cache.addPayInfo(payInfo);
        return payInfo;
    }

    @Test
    public void savedEntriesLoadBack() throws Exception {
        PayInfo saved = cached("o1", "1", true, 2);
        saved.setUid("100001");
        saved.setProductId("gem_1");
        saved.setPrice("0.99");
        saved.setExtension("cp-order-1");
        saved.setCallbackInfo(new JSONObject().put("inapp_data_signature", "sig"));
        // Saves after setting the extra fields so that loadFromPrefs returns them; the toString
        // equality compares the whole entry.
        cache.saveToPrefs();

        PayInfo loaded = cache.loadFromPrefs().get("o1");
        assertEquals(saved.toString(), loaded.toString());
        assertEquals("100001", loaded.getUid());
        assertEquals("cp-order-1", loaded.getExtension());
        assertEquals("sig", loaded.getCallbackInfo().getString("inapp_data_signature"));
    }

    @Test
    public void retryCountsUnconsumedEntriesUpToFiveThenDropsThem() {
        // An unconsumed entry with 4 resends: one retry raises it to 5 and saves it, and the next
        // retry drops it from both memory and preferences, so 5 is the cap.
        cached("o1", "1", false, 4);

        cache.retryPendingPayments();
        assertEquals(5, cache.getPayInfo("o1").resendTimes);
        assertEquals(5, cache.loadFromPrefs().get("o1").resendTimes);
        cache.retryPendingPayments();
        assertNull(cache.getPayInfo("o1"));
        assertFalse(cache.loadFromPrefs().containsKey("o1"));
    }

    @Test
    public void retryDropsVerifiedEntriesAndKeepsTheRefused() throws Exception {
        SdkServer server = UnityHost.server();
        GameMainActivity a = UnityHost.launch(server.url() + "/api");
        a.getGarronexSdk().login();
        UnityHost.settle();
        // Pay state "3" only caches the order, which gives one real server-issued entry to work
        // with.
        server.config.put("payState", "3");
        try {
            PaymentFlowTest.pay(a, "");
        } finally {
            server.config.put("payState", "2");
        }
        // The cache was emptied before pay, so its single value is the order just made.
        PayInfo bought = cache.payInfos.values().iterator().next();
        bought.setConsumed(true);
        // Marking the entry consumed, with purchase data whose developerPayload is its own order
        // id, lets the retry verify it with the server.
        bought.setCallbackInfo(new JSONObject().put("inapp_purchase_data",
                new JSONObject().put("productId", "gem_1").put("developerPayload", bought.getOrderId())));
        // A consumed entry with empty callback info and an order id the server never issued; the
        // retry keeps it and leaves its resend count at 0.
        cached("unknown", "1", true, 0).setCallbackInfo(new JSONObject());
        final List<PayResult> delivered = new ArrayList<>();
        // The retry reports verified purchases through PayManager's callback, and they are
        // collected here so they can be counted.
        PayManager.InstanceHolder.instance.paymentCallback = new PaymentCallback() {
            @Override
            public void onSuccess(PayResult payResult) {
                delivered.add(payResult);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        };

        cache.retryPendingPayments();
        assertEquals(1, delivered.size());
        assertNull(cache.getPayInfo(bought.getOrderId()));
        assertNotNull(cache.getPayInfo("unknown"));
        assertEquals(0, cache.getPayInfo("unknown").resendTimes);
    }
}

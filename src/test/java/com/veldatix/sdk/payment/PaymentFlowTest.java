/*
 * Exercises GarronexSdk.pay from a signed-in GameMainActivity against the SdkServer test server,
 * with one case per outcome. The cases cover web pay through WebPaymentDialog, missing keys in the
 * order or role JSON, a signed-out user, the server refusing the pay state or the order, an
 * unreachable server, pay state "3" and Google pay. Results are read from the toast, the dialog
 * fragment and the "SDKpay" log, where the payment callback writes each outcome ending in "code:
 * N". Tests change payState in server.config, and restoreServer sets it back to "2" after each
 * one.
 */
package com.veldatix.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garronex.api.ParamKey;
import com.garronex.main.GameMainActivity;
import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.ui.WebPaymentDialog;
import com.veldatix.sdk.ygbusinesslibs.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.SdkServer;
import stubs.UnityHost;

/** GarronexSdk.pay from the Unity stand-in, signed in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    private SdkServer server;
    private GameMainActivity a;

    @Before
    public void signIn() throws Exception {
        server = UnityHost.server();
        a = UnityHost.launch(server.url() + "/api");
        a.getGarronexSdk().login();
        UnityHost.settle();
    }

    @After
    public void restoreServer() throws Exception {
        server.config.put("payState", "2");
    }

    /**
     * Pays with this test's activity; passing "" removes nothing.
     */
    private void pay(String without) throws Exception {
        pay(a, without);
    }

    /** Pays a good order from the game, less the given key of the order or role JSON. */
    static void pay(GameMainActivity a, String without) throws Exception {
        JSONObject order = new JSONObject().put(ParamKey.amount, "0.99").put(ParamKey.count, "1")
                .put(ParamKey.goodsID, "gem_1").put(ParamKey.goodsName, "Gems");
        JSONObject role = new JSONObject().put(ParamKey.gameRoleID, "r1").put(ParamKey.gameRoleLevel, "3")
                .put(ParamKey.gameRoleName, "Hero").put(ParamKey.serverID, "s1").put(ParamKey.serverName, "One")
                .put(ParamKey.vipLevel, "0").put(ParamKey.partyName, "").put(ParamKey.gameRoleBalance, "10");
        // The key is removed from both objects, so a name present in only one of them leaves the
        // other whole.
        order.remove(without);
        role.remove(without);
        a.getGarronexSdk().pay(order, role, "cp-order-1");
        UnityHost.settle();
    }

    private WebPaymentDialog dialog() {
        // Null when no web pay dialog was shown, which several failure tests check.
        return (WebPaymentDialog) a.getFragmentManager().findFragmentByTag("WebPaymentDialog");
    }

    private void close() {
        // Closing the dialog is what makes the SDK settle and report the result.
        dialog().getView().findViewById(R.id.close).performClick();
        UnityHost.settle();
    }

    /** What GarronexSdk's payment callback logged last. */
    private static String lastPayResult() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SDKpay");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void webPayPaidOnThePayPageEndsInSuccess() throws Exception {
        pay("");
        // The URL the pay page loaded in the dialog's WebView, read through Robolectric's shadow.
        String payUrl = shadowOf((WebView) dialog().getView().findViewById(R.id.webview)).getLastLoadedUrl();
        HttpURLConnection form = (HttpURLConnection) new URL(payUrl).openConnection();
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        // Posting pay=1 to that page marks the order paid on the server, so closing afterwards
        // reports success.
        form.getOutputStream().write("pay=1".getBytes("UTF-8"));
        assertEquals(200, form.getResponseCode());
        close();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPayClosedUnpaidFailsWithCode6() throws Exception {
        pay("");
        close();

        // Closed without paying gives the failure toast, and the callback reports code 6.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(lastPayResult(), lastPayResult().endsWith("order not paid code: 6"));
    }

    @Test
    public void missingKeyInRoleJsonSendsNothing() throws Exception {
        // partyName is only in the role JSON; removing it makes pay log "pay error" under JWsdk
        // and stop before any dialog or callback.
        pay(ParamKey.partyName);

        assertTrue(ShadowLog.getLogsForTag("JWsdk").get(ShadowLog.getLogsForTag("JWsdk").size() - 1).msg.startsWith("pay error"));
        assertNull(dialog());
        assertTrue(ShadowLog.getLogsForTag("SDKpay").isEmpty());
    }

    @Test
    public void notSignedInFails() throws Exception {
        // After sign-out the activity keeps running but the SDK has no session, so pay fails with
        // code 6 and shows no dialog.
        a.getGarronexSdk().signOut();
        UnityHost.settle();
        pay("");

        assertTrue(lastPayResult().endsWith("Please sign in first. code: 6"));
        assertNull(dialog());
    }

    @Test
    public void serverRefusingThePayStateFailsWithItsMsg() throws Exception {
        // put returns the normal handler so that finally can restore it; the replacement throws
        // SdkServer.Failure, whose message becomes the callback text.
        SdkServer.Service payState = server.services.put("sdk.pay.getPayState", request -> {
            throw new SdkServer.Failure(0, "pay closed 100%");
        });
        try {
            pay("");
        } finally {
            server.services.put("sdk.pay.getPayState", payState);
        }
        assertTrue(lastPayResult().endsWith("pay closed 100% code: 6"));
    }

    @Test
    public void serverRefusingTheOrderFailsWithItsMsg() throws Exception {
        SdkServer.Service getOrder = server.services.put("sdk.pay.getOrder", request -> {
            throw new SdkServer.Failure(0, "no such product");
        });
        try {
            pay("");
        } finally {
            server.services.put("sdk.pay.getOrder", getOrder);
        }
        assertTrue(lastPayResult().endsWith("no such product code: 6"));
    }

    @Test
    public void unreachableServerFailsWithTheLocalText() throws Exception {
        String api = SdkConstants.serverUrl;
        // Port 1 on localhost is unreachable, so the SDK reports its own text instead of a message
        // from the server.
        SdkConstants.serverUrl = "http://127.0.0.1:1/api";
        try {
            pay("");
        } finally {
            SdkConstants.serverUrl = api;
        }
        assertTrue(lastPayResult().endsWith("Could not get the payment method. code: 6"));
    }

    @Test
    public void otherPayStateOnlyCachesTheOrder() throws Exception {
        // With payState "3", the order is only cached with pay type "3": no dialog is shown and no
        // callback is made.
        server.config.put("payState", "3");
        pay("");

        assertNull(dialog());
        assertTrue(ShadowLog.getLogsForTag("SDKpay").isEmpty());
        PayInfo cached = PayInfoCache.InstanceHolder.getInstance().payInfos.values().iterator().next();
        assertEquals("3", cached.getPayType());
    }

    @Test
    public void googlePayByDefaultFailsOnceAsNotSetUp() throws Exception {
        // Here Google pay fails exactly once with code 4, because billing could not be started.
        server.config.put("payState", "1");
        pay("");

        assertEquals(1, ShadowLog.getLogsForTag("SDKpay").size());
        assertTrue(lastPayResult().endsWith("Google Play billing could not be started. code: 4"));
    }
}

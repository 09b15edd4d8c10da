/*
 * Robolectric tests of the helper calls a game makes into the SDK. Most tests launch
 * GameMainActivity through UnityHost against that host's server and call a helper. Where work runs
 * in the background they wait with UnityHost.settle, then check the result: config values, device
 * info, the permission panel, order creation, the exit dialog, and analytics events read back from
 * log tags. createOrderBranches instead answers with a JDK HttpServer that sends one fixed reply.
 */
package com.garronex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garronex.main.GameMainActivity;
import com.garronex.sdk.GarronexSdk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import stubs.UnityHost;

/** The game's helper calls (config, device info, permission view, order, exit dialog, events). */
@RunWith(RobolectricTestRunner.class)
public class HelperCallsTest {

    private static GameMainActivity launch() throws Exception {
        // The SDK's API base is the host server's URL plus "/api".
        return UnityHost.launch(UnityHost.server().url() + "/api");
    }

    @Test
    public void configValuesReachTheGame() throws Exception {
        GarronexSdk sdk = launch().getGarronexSdk();

        assertEquals("googleplay", sdk.GetConfigValue("channel", ""));
        assertEquals("sample-qd-key", sdk.GetConfigValue("QD_Key", ""));
        assertEquals("2001", sdk.GetConfigValue("QD_Code2", ""));
        assertEquals("com.garronex.main", sdk.GetConfigValue("packageId", ""));
        // A missing key returns the caller's default; GetValueFromSDK takes no default and gives
        // "" instead.
        assertEquals("fallback", sdk.GetConfigValue("no_such_key", "fallback"));
        assertEquals("true", sdk.GetValueFromSDK("sdkIniFinish"));
        assertEquals("", sdk.GetValueFromSDK("no_such_key"));
    }

    @Test
    public void deviceInfoDescribesThisDevice() throws Exception {
        // Set before launch so the activity starts at xhdpi: 320 dpi, and density 320 / 160 = 2.0,
        // as asserted below.
        RuntimeEnvironment.setQualifiers("xhdpi");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("A1");
        ShadowBuild.setVersionRelease("15");
        GameMainActivity a = launch();
        // Set after launch, so the test expects getCarrier to read the operator when it is called.
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("TestNet");

        assertEquals(2.0f, GardeniaDeviceInfo.getDensity(), 0f);
        assertEquals(320, GardeniaDeviceInfo.getDensityDpi());
        assertEquals("Acme", GardeniaDeviceInfo.getManuFactuer());
        assertEquals("A1", GardeniaDeviceInfo.getModel());
        assertEquals("15", GardeniaDeviceInfo.getSystemVer());
        assertEquals("TestNet", GardeniaDeviceInfo.getCarrier());
        String uuid = GardeniaDeviceInfo.getUUid();
        // The returned id must match the one saved in the device_uuid preferences under the key
        // uuid.
        assertEquals(uuid, a.getSharedPreferences("device_uuid", Context.MODE_PRIVATE).getString("uuid", null));
    }

    @Test
    public void permissionViewShowsCallsBackAndHides() throws Exception {
        GameMainActivity a = launch();
        final AtomicInteger checks = new AtomicInteger();
        GardeniaHelper.ShowPermissionListView(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Counts each time the SDK calls back, one per button click.
                return checks.incrementAndGet();
            }
        });
        ViewGroup content = a.findViewById(android.R.id.content);
        // The panel is taken as the last child of the content view, so it must be the most
        // recently added view.
        ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);

        // Child 0 is the text listing permissions, and child 1 is the button that triggers the
        // callable.
        assertTrue(((TextView) panel.getChildAt(0)).getText().toString().contains("android.permission.INTERNET"));
        ((Button) panel.getChildAt(1)).performClick();
        assertEquals(1, checks.get());
        GardeniaHelper.HidePermissionListView();
        // Hiding detaches the panel from its parent.
        assertNull(panel.getParent());
    }

    @Test
    public void createOrderAgainstTheOrderServer() throws Exception {
        launch();
        String url = UnityHost.server().url() + "/createOrder";

        String[] good = order(url, "role=7;goods=gem_100");
        // Success gives a non-empty order id and echoes extraInfo back as params.
        assertFalse(good[0].isEmpty());
        assertEquals("role=7;goods=gem_100", good[1]);
        // An empty extraInfo is expected to fail with code 1.
        assertEquals("failed 1", order(url, "")[0]);
    }

    @Test
    public void exitDialogCancelKeepsTheGameConfirmFinishes() throws Exception {
        GameMainActivity a = launch();

        // Cancel is tested first, because confirming finishes this same activity.
        a.getGarronexSdk().showExitDlg();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        UnityHost.settle();
        assertFalse(a.isFinishing());
        a.getGarronexSdk().showExitDlg();
        // The dialog is fetched as the latest one shown, so the second showExitDlg must open a new
        // one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnityHost.settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eventsReachTheAnalyticsStandIns() throws Exception {
        GarronexSdk sdk = launch().getGarronexSdk();

        sdk.logEventByFirebase("tutorial_done");
        sdk.logEventByAppsflyer("level_start");
        sdk.logEventByAppsflyer2("share", "a", "b", "c");
        sdk.logEventByAppsflyer3("custom", Collections.<String, Object>singletonMap("score", 100));
        // login is followed by settle so its events are logged before the checks.
        sdk.login();
        UnityHost.settle();
        // Role level "100" is what the complete_100_level events below expect.
        sdk.gameInfoUpdate(new JSONObject("{\"gameRoleID\":\"r1\",\"gameRoleLevel\":\"100\",\"gameRoleName\":\"Hero\","
                + "\"serverID\":\"s1\",\"serverName\":\"S1\",\"vipLevel\":\"0\"}"), "0", "none");

        // Expected share parameters: the three af_content keys, each an empty string, compared
        // through this map's toString.
        Map<String, Object> empty = new HashMap<>();
        empty.put("af_content_type", "");
        empty.put("af_content_id", "");
        empty.put("af_content", "");
        String firebase = logs("FirebaseAnalytics");
        String appsflyer = logs("AppsFlyer");
        assertTrue(firebase.contains("logEvent tutorial_done "));
        assertTrue(firebase.contains("logEvent login_visitor "));
        assertTrue(firebase.contains("logEvent complete_100_level "));
        assertTrue(appsflyer.contains("logEvent level_start {}"));
        assertTrue(appsflyer.contains("logEvent share " + empty));
        assertTrue(appsflyer.contains("logEvent custom {score=100}"));
        assertTrue(appsflyer.contains("logEvent login_visitor {}"));
        assertTrue(appsflyer.contains("logEvent complete_100_level {}"));
    }

    @Test
    public void createOrderBranches() throws Exception {
        // Expected mapping: HTTP 500 fails with 500, a 200 without responseCode fails with -1, and
        // a good reply without params gives params "".
        assertEquals("failed 500", serve(500, "{\"responseCode\":0,\"orderId\":\"o1\"}")[0]);
        assertEquals("failed -1", serve(200, "{\"orderId\":\"o1\"}")[0]);
        String[] noParams = serve(200, "{\"responseCode\":0,\"orderId\":\"o1\"}");
        assertEquals("o1", noParams[0]);
        assertEquals("", noParams[1]);
    }

    /** Runs createOrder and waits for its worker: {orderId or "failed code", params}, or nulls. */
    private static String[] order(String url, String extraInfo) {
        // result[1] stays null on failure, and both stay null if no callback ran before settle
        // returned.
        final String[] result = new String[2];
        CreateOrderUtils.createOrder(url, extraInfo, new CreateOrderUtils.OrderCallback() {
            @Override
            public void onSuccess(String code, String params) {
                result[0] = code;
                result[1] = params;
            }

            @Override
            public void onFailed(int error) {
                result[0] = "failed " + error;
            }
        });
        UnityHost.settle();
        return result;
    }

    /** createOrder against a one-answer server of this test. */
    private static String[] serve(final int status, String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, which is read back below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The request body is read to the end before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            // The length is fixed to the body's byte count, so the reply goes out with a set
            // content length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        try {
            return order("http://127.0.0.1:" + http.getAddress().getPort() + "/createOrder", "x");
        } finally {
            // stop(0) in finally closes the server at once, even if order throws.
            http.stop(0);
        }
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // One tag's messages are joined by newlines, so contains can match any entry.
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}

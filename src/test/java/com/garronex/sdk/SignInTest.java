/*
 * Drives GarronexSdk sign-in, sign-out and init retry from a launched GameMainActivity, and checks
 * what reaches Unity. Those messages are read back from Robolectric's "Unity" log tag as strings
 * of the form GameObject.method(json). setUp fixes the GameObject name to GameManager, so every
 * message starts with "GameManager.". Each UnityHost.settle() after an SDK call lets the pending
 * requests and callbacks finish before anything is asserted. getDataForAutoLogin reads 2 until a
 * logout and login have run, and 1 afterwards, including in a freshly launched activity.
 */
package com.garronex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garronex.api.EventArgs;
import com.garronex.api.NotifyHelper;
import com.garronex.main.GameMainActivity;
import com.veldatix.sdk.common.SdkConstants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import stubs.UnityHost;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Localhost port 1, where nothing is expected to listen, so every request to it fails as if
     * the server were down.
     */
    private static final String DOWN = "http://127.0.0.1:1/api";
    private String api;

    @Before
    public void setUp() throws Exception {
        api = UnityHost.server().url() + "/api";
        NotifyHelper.setUnityGameObjectName("GameManager");
    }

    /**
     * Robolectric's captured log lines for the "Unity" tag; the tests take the last one as the
     * most recent message to the game.
     */
    private static List<ShadowLog.LogItem> unity() {
        return ShadowLog.getLogsForTag("Unity");
    }

    @Test
    public void loginSignsInThenKnownAccountMakesNextStartAutomatic() throws Exception {
        GameMainActivity activity = UnityHost.launch(api);
        GarronexSdk sdk = activity.getGarronexSdk();
        // Before any sign-in the value is 2.
        assertEquals(2, sdk.getDataForAutoLogin(activity));

        // At this point initSdk ends with a signed-in visitor, as the asserts below show.
        sdk.initSdk();
        UnityHost.settle();

        assertTrue(sdk.isLogin());
        String message = unity().get(unity().size() - 1).msg;
        assertTrue(message, message.startsWith("GameManager.onLoginSuccess("));
        // Strips the "GameManager.onLoginSuccess(" prefix and the closing ")" to leave only the
        // JSON argument; for example "X.f({...})" gives "{...}".
        JSONObject login = new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1));
        assertEquals(sdk.getUserId(), login.getString("userId"));
        assertEquals("Visitor" + login.getString("userId"), login.getString("userName"));
        // authData is a JSON string nested inside the login JSON, so it has to be parsed a second
        // time.
        JSONObject authData = new JSONObject(login.getString("authData"));
        assertEquals(login.getString("userToken"), authData.getString("sessionId"));
        assertEquals("YOUR_APP_ID", authData.getString("appId"));
        assertEquals("googleplay", authData.getString("channelId"));
        // Still 2 right after the first visitor sign-in; only the logout and login below change it
        // to 1.
        assertEquals(2, sdk.getDataForAutoLogin(activity));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").get(0).msg.startsWith("logEvent login_visitor"));

        // Logging out and back in restores the same userId, and from then on the value is 1.
        sdk.logout();
        UnityHost.settle();
        sdk.login();
        UnityHost.settle();
        assertEquals(login.getString("userId"), sdk.getUserId());
        assertEquals(1, sdk.getDataForAutoLogin(activity));

        // A new launch still reads 1, and its login restores the same account, so the account
        // outlives the activity.
        GameMainActivity next = UnityHost.launch(api);
        assertEquals(1, next.getGarronexSdk().getDataForAutoLogin(next));
        next.getGarronexSdk().login();
        UnityHost.settle();
        assertEquals(login.getString("userId"), next.getGarronexSdk().getUserId());
    }

    @Test
    public void logoutSignsOutAndTellsUnity() throws Exception {
        GarronexSdk sdk = UnityHost.launch(api).getGarronexSdk();
        sdk.login();
        UnityHost.settle();
        assertTrue(sdk.isLogin());

        sdk.logout();
        UnityHost.settle();

        assertFalse(sdk.isLogin());
        assertEquals("GameManager.onLogoutSuccess()", unity().get(unity().size() - 1).msg);
    }

    @Test
    public void initFailsWithTheServerDownAndTheNextLoginRetriesIt() {
        // Starting against DOWN makes init fail, which is logged under SDKinit with onFailure, and
        // sdkIniFinish stays "false".
        GarronexSdk sdk = UnityHost.launch(DOWN).getGarronexSdk();

        assertEquals("false", sdk.GetValueFromSDK("sdkIniFinish"));
        assertTrue(ShadowLog.getLogsForTag("SDKinit").get(0).msg.contains("onFailure"));

        // Once the SDK points at the working server, the first login only repeats init; a second
        // login is needed before isLogin is true.
        UnityHost.pointAt(api);
        sdk.login();
        UnityHost.settle();
        assertEquals("true", sdk.GetValueFromSDK("sdkIniFinish"));
        sdk.login();
        UnityHost.settle();
        assertTrue(sdk.isLogin());
    }

    @Test
    public void switchAccountMessageCarriesTheAuthData() throws Exception {
        EventArgs args = new EventArgs();
        args.addEventData("userId", "100001");
        args.addEventData("authData", "{\"sessionId\":\"s1\"}");

        // Called directly without launching an activity, so the first Unity log line is this
        // message.
        NotifyHelper.onSwitchSuccess(args);

        String message = unity().get(0).msg;
        assertTrue(message, message.startsWith("GameManager.onSwitchAccountSuccess("));
        assertEquals("{\"sessionId\":\"s1\"}", new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1)).getString("authData"));
    }

    @Test
    public void signInFailureLeavesTheGameSignedOut() {
        GarronexSdk sdk = UnityHost.launch(api).getGarronexSdk();
        // Init already succeeded at launch, and only the later sign-in goes to the unreachable
        // URL, so the user id stays "" and Unity gets nothing.
        SdkConstants.serverUrl = DOWN;

        sdk.login();
        UnityHost.settle();

        assertFalse(sdk.isLogin());
        assertEquals("", sdk.getUserId());
        assertTrue(unity().isEmpty());
    }
}

/*
 * Checks how SettingLoader turns the server's "sdk.game.setting" answer into the map it hands to
 * its callback. Before each test the shared SdkServer is started if needed and UnityHost is
 * launched with its /api URL. Each test then installs its own handler for that service and calls
 * load, which asks the singleton loader for "en" settings, lets UnityHost settle, and leaves the
 * outcome in settings or failure for the assertions.
 */
package com.veldatix.sdk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldatix.sdk.interfaces.OperateCallback;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SdkServer;
import stubs.UnityHost;

/** SettingLoader's rules, against a server stand-in of this class whose settings each test sets. */
@RunWith(RobolectricTestRunner.class)
public class SettingLoaderTest {
    private static SdkServer server;
    private Map<String, Object> settings;
    private String failure;

    @Before
    public void start() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which url() then reports.
            server = SdkServer.start(0);
        }
        UnityHost.launch(server.url() + "/api");
    }

    private void load(SdkServer.Service service) {
        // Replaces the server's own handler, which would answer with the settings from
        // sdk-server.json, and stays in place for the tests that run after.
        server.services.put("sdk.game.setting", service);
        SettingLoader.SettingLoaderHolder.INSTANCE.requestSettings("en", new OperateCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                settings = result;
            }

            @Override
            public void onFailure(String msg) {
                failure = msg;
            }
        });
        UnityHost.settle();
    }

    @Test
    public void onlyThirdpartyPayOneOpensThirdPartyPay() {
        load(request -> new JSONObject().put("thirdpartyPay", "1"));
        assertEquals(true, settings.get("openThirdPartyPay"));
        // The string "true" is not "1", so the flag is expected to be false.
        load(request -> new JSONObject().put("thirdpartyPay", "true"));
        assertEquals(false, settings.get("openThirdPartyPay"));
    }

    @Test
    public void missingAdMobIdsStillSucceedsWithTheStrings() {
        load(request -> new JSONObject().put("gameOfficialSite", "https://site/").put("facebookFansPage", "https://fb/").put("lang", "en"));
        assertEquals("https://site/", settings.get("gameOfficialSite"));
        assertEquals("https://fb/", settings.get("facebookFansPage"));
        assertEquals("en", settings.get("lang"));
        assertTrue(((Map<?, ?>) settings.get("adMobIdMapping")).isEmpty());
    }

    @Test
    public void failureCodePassesTheServersMsg() {
        load(request -> {
            // Code 5 is not the success code 1, so the server answers with this msg in its state
            // and the loader is expected to pass it to onFailure.
            throw new SdkServer.Failure(5, "under maintenance");
        });
        assertEquals("under maintenance", failure);
    }
}

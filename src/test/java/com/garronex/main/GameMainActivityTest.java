/*
 * Launches GameMainActivity through UnityHost against the test server's /api and checks that
 * start-up alone finishes SDK initialisation and loads the server's gameOfficialSite setting into
 * VeldaTixSDK.
 */
package com.garronex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldatix.sdk.VeldaTixSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.UnityHost;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    @Test
    public void startInitsTheSdkThroughGameMainActivity() throws Exception {
        GameMainActivity activity = UnityHost.launch(UnityHost.server().url() + "/api");

        // GetValueFromSDK returns a string, so init is checked both as the text "true" and through
        // isSdkInitFinish.
        assertEquals("true", activity.getGarronexSdk().GetValueFromSDK("sdkIniFinish"));
        assertTrue(activity.getGarronexSdk().isSdkInitFinish());
        assertEquals("https://game.example/", VeldaTixSDK.getInstance().settings.get("gameOfficialSite"));
    }
}

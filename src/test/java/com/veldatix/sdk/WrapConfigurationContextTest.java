/*
 * With the system locale set to French through Robolectric qualifiers, launching the activity
 * leaves its resources configured to English, the fallback for a language the SDK does not serve.
 */
package com.veldatix.sdk;

import static org.junit.Assert.assertEquals;

import com.garronex.main.GameMainActivity;
import com.veldatix.sdk.utils.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import stubs.UnityHost;

@RunWith(RobolectricTestRunner.class)
public class WrapConfigurationContextTest {

    @Test
    @Config(qualifiers = "fr")
    public void aSystemLanguageTheSdkDoesNotServeGivesTheDefaultEnglish() throws Exception {
        // Clears the locale LocaleUtils last applied, so a value left by an earlier test in the
        // same process cannot decide the result.
        LocaleUtils.SingletonHolder.instance.appliedLocale = null;

        GameMainActivity activity = UnityHost.launch(UnityHost.server().url() + "/api");

        assertEquals(Locale.ENGLISH, activity.getResources().getConfiguration().getLocales().get(0));
    }
}

/*
 * Loads a raw properties resource once, as UTF-8, and answers lookups that prefer a
 * flavor-prefixed key over the plain one.
 */
package com.garronex.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * A properties file shipped as a resource (res/raw/newbeeconfig): "key=value" holds the common
 * values, "flavor.key=value" those of one flavor, which win over the common ones.
 */
public class BasicConfig {
    private final Properties values = new Properties();
    private final String flavor;

    public BasicConfig(Context context, String configFileName, String configFolderName, String flavor) {
        this.flavor = flavor;
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws. The error
        // is logged and the properties stay empty, so every getString returns its default.
        int id = context.getResources().getIdentifier(configFileName, configFolderName, context.getPackageName());
        try {
            InputStream in = context.getResources().openRawResource(id);
            values.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            Log.e("BasicConfig", "cannot read " + configFolderName + "/" + configFileName + ": " + e);
        }
    }

    public String getString(String key, String defaultValue) {
        // With flavor "prod" and key "server", "prod.server" is tried first, then "server", then
        // defaultValue.
        String value = values.getProperty(flavor + "." + key);
        return value != null ? value : values.getProperty(key, defaultValue);
    }

    public void setString(String key, String value) {
        // Writes only the flavored key, and only in memory, so later getString calls see it over
        // any common value. The resource itself is not changed.
        values.setProperty(flavor + "." + key, value);
    }
}

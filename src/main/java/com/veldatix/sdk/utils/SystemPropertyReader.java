/*
 * Reads one Android system property by finding the SystemProperties class and its get(String)
 * through reflection on every call. InstanceHolder keeps one shared instance.
 */
package com.veldatix.sdk.utils;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties, which the SDK cannot call directly; "" when unreadable.
 */
public final class SystemPropertyReader {

    private SystemPropertyReader() {
    }

    public String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static final class InstanceHolder {
        public static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

        private InstanceHolder() {
        }
    }
}

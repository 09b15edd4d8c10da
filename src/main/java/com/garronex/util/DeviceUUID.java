package com.garronex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this device: made on first use and kept in the app's preferences, so it stays the
 * same across starts.
 */
public class DeviceUUID {
    private static DeviceUUID instance;
    private final String uuid;

    private DeviceUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
        String stored = sp.getString("uuid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            sp.edit().putString("uuid", stored).commit();
        }
        uuid = stored;
    }

    public static synchronized DeviceUUID obtain(Context context) {
        if (instance == null) {
            instance = new DeviceUUID(context);
        }
        return instance;
    }

    public String getDeviceUUID() {
        return uuid;
    }
}

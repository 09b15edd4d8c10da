package com.veldatix.sdk.utils;

import android.content.Context;

/**
 * Strings by name. A name the app does not define is given back as it is.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}

/*
 * Detects a notch by asking a vendor feature class, loaded by reflection through the window's
 * class loader, whether FEATURE_NOTCH is supported. When it is, the status bar height is reported
 * as the notch height.
 */
package com.veldatix.sdk.utils.notch;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class VivoNotchChecker implements NotchChecker {
    /**
     * Flag value passed to isFeatureSupport for the notch query.
     */
    public static final int FEATURE_NOTCH = 32;
    public static final int FEATURE_CUTOUT_ALT = 8;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        boolean ret = false;
        ClassLoader classLoader = window.getContext().getClassLoader();
        try {
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", new Class<?>[]{Integer.TYPE});
            // The class object is passed as the receiver, which works only for a static method;
            // the int flag is autoboxed to fit the Integer.TYPE parameter.
            ret = ((Boolean) method.invoke(ftFeature, new Object[]{FEATURE_NOTCH})).booleanValue();
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final int getNotchHeight(Window window) {
        if(!hasNotch(window)){
            return 0;
        }
        // The status bar height is used as the notch height, and it is 0 when that resource is
        // missing.
        return NotchManager.getStatusBarHeight(window.getContext());
    }
}

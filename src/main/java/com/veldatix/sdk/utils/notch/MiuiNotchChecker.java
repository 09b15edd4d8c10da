/*
 * Reads a system property through SystemPropertyReader to decide whether there is a notch, and
 * takes the height from platform dimension resources. getNotchHeight checks hasNotch first, then
 * uses either the notch_height dimen or the status bar height, depending on the global force_black
 * setting.
 */
package com.veldatix.sdk.utils.notch;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Window;

import com.veldatix.sdk.utils.SystemPropertyReader;

public final class MiuiNotchChecker implements NotchChecker {
    
    private static int getNotchHeightFromDimen(Context context) {
        // getIdentifier returns 0 when the resource does not exist, which maps to height 0.
        int identifier = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }
    
    private static boolean isForceBlackEnabled(Context context) {
        // A missing setting defaults to 0 and counts as disabled; only exactly 1 enables it.
        return Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final boolean hasNotch(Window window) {
        // TextUtils.equals accepts a null property value and returns false, so a missing property
        // means no notch.
        return TextUtils.equals(SystemPropertyReader.InstanceHolder.INSTANCE.get("ro.miui.notch"), "1");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final int getNotchHeight(Window window) {
        int dimenHeight;
        if (!hasNotch(window)) {
            return 0;
        }
        // hasNotch ignores the window, so this null check is what keeps getContext below from
        // failing.
        if (window == null) {
            return 0;
        }
        Context context = window.getContext();
        // With the notch area hidden, the status bar height is used instead
        if (isForceBlackEnabled(window.getContext())) {
            dimenHeight = NotchManager.getStatusBarHeight(context);
        } else {
            dimenHeight = getNotchHeightFromDimen(context);
        }
        return dimenHeight;
    }
}

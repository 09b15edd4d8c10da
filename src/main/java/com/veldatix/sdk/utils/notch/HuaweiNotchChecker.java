/*
 * Asks a vendor utility class, loaded by reflection through the window's context class loader,
 * whether the screen has a notch and how large it is. getNotchHeight calls hasNotch first, so a
 * device without the class or method reports height 0 before the size lookup runs.
 */
package com.veldatix.sdk.utils.notch;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import com.veldatix.sdk.log.Logger;

public class HuaweiNotchChecker implements NotchChecker {
    
    private static final String TAG = "a";
    
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final boolean hasNotch(Window window) {
        // This default is logged for any failure other than the two lookup errors, including the
        // invoked method throwing.
        String message = "hasNotchInScreen Exception";
        try {
            Class<?> cls = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The class object is passed as the receiver, which works only for a static method; a
            // null result fails on unboxing and lands in the generic catch.
            return (((Boolean) cls.getMethod("hasNotchInScreen", new Class[0]).invoke(cls, new Object[0])));
        } catch (ClassNotFoundException e) {
            message = "hasNotchInScreen ClassNotFoundException";
        } catch (NoSuchMethodException e) {
            message = "hasNotchInScreen NoSuchMethodException";
        } catch (Exception e) {
        }
        Logger.log(message);
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        // Huawei reports the notch size as {width, height}
        int[] notchSize = new int[]{0,0};
        try {
            Class cls = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            notchSize = (int[]) cls.getMethod("getNotchSize").invoke(cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index 1 holds the height; if reflection fails, the {0,0} default gives 0.
        return notchSize[1];
    }
}

/*
 * Reports whether a window has a display notch and its height.
 */
package com.veldatix.sdk.utils.notch;

import android.view.Window;

public interface NotchChecker {
    boolean hasNotch(Window window);

    int getNotchHeight(Window window);
}

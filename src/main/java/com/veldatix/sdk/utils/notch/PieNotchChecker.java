/*
 * Reads notch data from the platform DisplayCutout in the decor view's root window insets. Both
 * methods return false or 0 while the insets are null, for example before the view is attached.
 * getNotchHeight chooses which safe inset to report by the current orientation.
 */
package com.veldatix.sdk.utils.notch;

import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class PieNotchChecker implements NotchChecker {
    @Override
    public final boolean hasNotch(Window window) {
        WindowInsets rootWindowInsets = window.getDecorView().getRootWindowInsets();
        if (rootWindowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
        // A cutout counts as a notch whenever its bounding-rect list is non-null, even if that
        // list is empty.
        return displayCutout != null && displayCutout.getBoundingRects() != null;
    }
    
    
    @Override
    public final int getNotchHeight(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout displayCutout = insets.getDisplayCutout();
        if (displayCutout == null || displayCutout.getBoundingRects() == null) {
            return 0;
        }
        // In landscape only the left safe inset is read, so a cutout on the right edge gives 0
        // here.
        if (window.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return displayCutout.getSafeInsetLeft();
        }
        return displayCutout.getSafeInsetTop();
    }
}

package com.veldatix.sdk.utils.notch;

import android.view.Window;

/**
 * Before Android O no device reports a notch to apps.
 */
public final class LegacyNotchChecker implements NotchChecker {
    @Override
    public final boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public final int getNotchHeight(Window window) {
        return 0;
    }
}

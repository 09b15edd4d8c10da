/*
 * Keeps one shared instance that picks a NotchChecker for the current device and caches the
 * orientation and notch height of an activity. initFor chooses the checker by API level,
 * manufacturer and system properties, then stores that checker's height for the activity's window.
 * Until a checker is chosen, notchChecker is null and the private queries return false or 0. The
 * instance is reached through InstanceHolder, whose static field is created when that class is
 * first loaded.
 */
package com.veldatix.sdk.utils.notch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;

import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.utils.SystemPropertyReader;

public final class NotchManager {
    
    /**
     * Stays null until initFor runs, or when no branch matches; every use in this class checks for
     * null first.
     */
    private NotchChecker notchChecker;
    /**
     * Notch height in pixels from the chosen checker, or 0 when no checker was chosen.
     */
    public int notchHeight;
    
    public boolean landscape;
    
    private NotchManager() {
    }
    
    /**
     * Returns 0 when the platform resource is absent, since its identifier is then 0.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }
    
    private void initFor(@NonNull Activity activity) {
        this.landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // Pick a vendor-specific checker
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the legacy checker is used, whatever the vendor.
            this.notchChecker = new LegacyNotchChecker();
        } else {
            String manufacturer = Build.MANUFACTURER;
            // contains is case-sensitive, so "HUAWEI" matches but "Huawei" does not.
            boolean isHuawei = !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
            if (isHuawei) {
                this.notchChecker = new HuaweiNotchChecker();
            } else if(!TextUtils.isEmpty(SystemPropertyReader.InstanceHolder.INSTANCE.get("ro.miui.ui.version.name"))){
                // A non-empty MIUI version name property selects the MIUI checker.
                this.notchChecker = new MiuiNotchChecker();
            } else {
                String brand = SystemPropertyReader.InstanceHolder.INSTANCE.get("ro.product.brand");
                Logger.log("manufacturer#" + brand);
                if(!TextUtils.isEmpty(brand)){
                    // Any non-empty brand selects this checker, so the vivo branch is reached only
                    // when the brand property is empty.
                    this.notchChecker = new PieNotchChecker();
                }else if(!TextUtils.isEmpty(SystemPropertyReader.InstanceHolder.INSTANCE.get("ro.vivo.os.name"))){
                    this.notchChecker = new VivoNotchChecker();
                }
            }
        }
        Window window = activity.getWindow();
        // The height is computed once here, from the window as it is at this call; a later
        // rotation does not update it.
        this.notchHeight = this.notchChecker == null ? 0 : this.notchChecker.getNotchHeight(window);
    }
    
    private void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
    
    private boolean isLandscape() {
        return this.landscape;
    }
    
    private boolean hasNotch(Window window) {
        if (this.notchChecker == null) {
            return false;
        }
        return this.notchChecker.hasNotch(window);
    }
    
    private int getNotchHeight(Window window) {
        if (this.notchChecker == null) {
            return 0;
        }
        return this.notchChecker.getNotchHeight(window);
    }
    
    private static NotchManager getInstance(){
        return InstanceHolder.INSTANCE;
    }
    
    public static final class InstanceHolder {
        
        /**
         * Created when InstanceHolder is first loaded, not on the first getInstance call as such.
         */
        public static NotchManager INSTANCE = new NotchManager();
        
        private InstanceHolder() {
        
        }
    }
}

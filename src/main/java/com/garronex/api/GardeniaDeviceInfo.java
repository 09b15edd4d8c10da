/*
 * Static getters for device facts: screen density, hardware and OS names, a device UUID and the
 * SIM carrier name. Density and carrier go through the activity stored by init, so init must run
 * before those calls.
 */
package com.garronex.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.garronex.main.GameApplication;
import com.garronex.main.GameMainActivity;
import com.garronex.util.DeviceUUID;

public class GardeniaDeviceInfo {
    private static GameMainActivity mAcitivity;

    public static void init(GameMainActivity activity){
        mAcitivity = activity;
    }

    /**
     * Metrics are re-read from the current default display on each call, so results track the
     * display at call time.
     */
    public static float getDensity(){
    	DisplayMetrics metric = new DisplayMetrics();
        mAcitivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.density; 
    }
    
    public static int getDensityDpi(){
    	DisplayMetrics metric = new DisplayMetrics();
        mAcitivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.densityDpi; 
    }
    
    public static String getManuFactuer(){
    	return Build.MANUFACTURER;
    }
    
    public static String getModel(){
    	return Build.MODEL;
    }
    
    public static String getSystemVer(){
    	return Build.VERSION.RELEASE;
    }
    
    public static String getUUid(){
    	// Uses the application context, so this getter does not depend on init.
    	return DeviceUUID.obtain(GameApplication.getContext()).getDeviceUUID();
    }
    
    public static String getCarrier(){
    	String carrier = null;
    	TelephonyManager telephonyManager = (TelephonyManager)mAcitivity.getSystemService(Context.TELEPHONY_SERVICE);
    	carrier = telephonyManager.getSimOperatorName();
    	// Only null triggers the fixed Chinese "unknown carrier" label; an empty operator name is
    	// returned as is.
    	if(carrier == null){
    		carrier = "未知运营商";
    	}
    	
    	return carrier;
    }
}

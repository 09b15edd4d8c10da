/*
 * Stores the activity passed to onCreate in a static field.
 */
package com.garronex.api;

import android.app.Activity;

public class SdkParamsConfig {
	private static Activity mMainActivity;
	
	public static void onCreate(Activity mainActivity){
		mMainActivity = mainActivity;
	}
}

/*
 * Provides one lazily built configuration, loaded through BasicConfig from the raw resource
 * "newbeeconfig". The manifest meta-data "sdk_name" selects the flavor. Getters and setters
 * delegate to that shared instance.
 */
package com.garronex.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garronex.main.GameApplication;
import com.garronex.util.BasicConfig;

public class NBConfig extends BasicConfig {

	private static NBConfig _config;

	public static NBConfig instance()
	{
		if (_config == null)
		{
			String sdkName = "";
			Context ctx = GameApplication.getContext();
			try {
				ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null){
					// Bundle.getString yields null when the meta-data value is not a string, for
					// example a number.
					sdkName = ai.metaData.getString("sdk_name");
				}
				
				if (sdkName == null){
					// Numeric meta-data is read as an int and turned into text, so a value of 7
					// gives the flavor "7".
					sdkName = String.valueOf(ai.metaData.getInt("sdk_name"));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// Ensures the flavor passed on is never null; a missing value becomes an empty string.
			sdkName = sdkName == null ? "" : sdkName;
			Log.i("NBConfig", "instance: 开始读取newbeeconfig");
			_config = new NBConfig(ctx,
							"newbeeconfig",
							"raw",
							sdkName);
		}
		return _config;
	}
	
	public NBConfig(Context context, String configFileName, String configFolderName, String flavor
	)
	{
		super(context, configFileName, configFolderName, flavor);
	}

	public String GetConfigValue(String key)
	{
		// A missing key yields an empty string.
		return GetConfigValue(key, "");
	}
	
	public String GetConfigValue(String key, String defaultValue)
	{
		// Reads through the static instance rather than this object, so instance() must have run
		// before any getter or setter is used.
		return _config.getString(key, defaultValue);
	}
	
	public void SetConfigValue(String key, String value)
	{
		_config.setString(key, value);
	}
}

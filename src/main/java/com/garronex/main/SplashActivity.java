/*
 * An empty Activity subclass that adds nothing to Activity's behaviour.
 */
package com.garronex.main;

import android.app.Activity;

public class SplashActivity extends Activity
{
}

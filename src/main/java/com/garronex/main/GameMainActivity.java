/*
 * Hosts the game on one activity that owns a single GarronexSdk. The activity passes the SDK every
 * lifecycle step, intent, activity result, permission answer, focus change and configuration
 * change, each after the Activity's own handling. It also lets the SDK wrap the base context
 * before onCreate. The game's code reaches the SDK through getGarronexSdk, turns a signed-in user
 * into the JSON its server checks, and lays full-screen views over its content with showView and
 * hideView.
 */
package com.garronex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garronex.api.GardeniaDeviceInfo;
import com.garronex.api.GardeniaHelper;
import com.garronex.api.NotifyHelper;
import com.garronex.api.SdkParamsConfig;
import com.garronex.sdk.GarronexSdk;
import com.garronex.sdk.GarronexSdkUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity: it holds the one GarronexSdk, forwards the lifecycle to it, and lets the
 * game's code reach it.
 */
public class GameMainActivity extends Activity {
    /**
     * Created along with the activity object, so it already exists when attachBaseContext runs,
     * which the platform calls before onCreate.
     */
    private final GarronexSdk mSdk = new GarronexSdk();

    public GarronexSdk getGarronexSdk() {
        return mSdk;
    }

    /** The sign-in data the game's server checks, as JSON text. */
    public String createAuthData(GarronexSdkUser user) {
        // The keys are userId, sessionId (the user's token), channelId and appId. If a put fails,
        // the error is logged and the text holds only the keys put before it.
        JSONObject authData = new JSONObject();
        try {
            authData.put("userId", user.getUserId());
            authData.put("sessionId", user.getToken());
            authData.put("channelId", user.getChannelId());
            authData.put("appId", user.getAppId());
        } catch (JSONException e) {
            Log.e("GameMainActivity", "createAuthData: " + e);
        }
        return authData.toString();
    }

    /** Puts a view over the game's content. */
    public void showView(View view) {
        // Adding a view that already has a parent throws IllegalStateException, so a second
        // showView of the same view does nothing. The view fills the window at MATCH_PARENT in
        // both directions.
        if (view.getParent() == null) {
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideView(View view) {
        // Removes the view from whichever parent holds it, not only from the activity's content. A
        // view with no parent is left alone.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The SDK sees the base context first, and whatever context it returns becomes this
        // activity's base, so resources and configuration are looked up through it.
        super.attachBaseContext(mSdk.attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GardeniaHelper.init(this);
        GardeniaDeviceInfo.init(this);
        NotifyHelper.init(this);
        SdkParamsConfig.onCreate(this);
        mSdk.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mSdk.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSdk.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity's own onKeyDown is not called, so the SDK's return value alone decides whether
        // the key is consumed.
        return mSdk.onKeyDown(this, keyCode, event);
    }
}

/*
 * Drives the game's sign-in, payment, role reports and analytics through one instance reached by
 * getInstance. init has to come first: it sets the application context and main-thread handler the
 * other methods use, fills the shared SdkSession and starts the settings load. Sign-in stores a
 * LoginInfo in SdkSession; pay checks it and signOut clears it. Server calls go through request,
 * which calls HttpClients on a new thread and hands the parsed code and message back on the main
 * thread. The lifecycle hooks only log, except onActivityResult, which feeds the payment
 * processor.
 */
package com.veldatix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.veldatix.sdk.common.LoginInfo;
import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.common.SignInResult;
import com.veldatix.sdk.feedback.FeedbackManager;
import com.veldatix.sdk.interfaces.InitCallback;
import com.veldatix.sdk.interfaces.OperateCallback;
import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.interfaces.SignInCallback;
import com.veldatix.sdk.interfaces.SignOutCallback;
import com.veldatix.sdk.interfaces.SubmitCallback;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.net.HttpClients;
import com.veldatix.sdk.payment.PaymentProcessor;
import com.veldatix.sdk.payment.entity.OrderInfo;
import com.veldatix.sdk.payment.entity.PayResult;
import com.veldatix.sdk.payment.entity.RoleInfo;
import com.veldatix.sdk.profile.UserCenterDialog;
import com.veldatix.sdk.setting.SettingLoader;
import com.veldatix.sdk.utils.LocaleUtils;
import com.veldatix.sdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The SDK's entry point for the game. Server calls run on worker threads; every callback is
 * answered on the main thread.
 */
public final class VeldaTixSDK {
    /** The basic settings from the server (SettingLoader's map), kept for the SDK's screens. */
    public Map<String, Object> settings;

    /**
     * Set by init. logEventByFirebase and logEventByAppsflyer read it, so they depend on init
     * having run.
     */
    private Context appContext;
    /**
     * A main-looper handler made in init. request and onMainThread post to it, so init has to run
     * before any sign-in, payment or submit.
     */
    private Handler mainHandler;

    private VeldaTixSDK() {
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialization creates exactly
     * one instance even if several threads call at once.
     */
    public static VeldaTixSDK getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sets a static flag on Logger, shared by the whole process.
     */
    public void setDebug(boolean debug) {
        Logger.debugEnabled = debug;
    }

    /**
     * Fills the session, readies the handlers the SDK's parts post to and loads the basic
     * settings; the callback hears whether they arrived.
     */
    public void init(final Activity activity, String appKey, String appId, final InitCallback callback) {
        appContext = activity.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        SdkSession session = SdkSession.Holder.instance;
        session.setGame(appKey, appId);
        try {
            // A manifest without meta-data leaves serverUrl null. If a package lookup throws, the
            // error is logged, and whichever of serverUrl and versionName was not yet set keeps
            // its earlier value.
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            SdkConstants.serverUrl = ai.metaData == null ? null : ai.metaData.getString(SdkConstants.META_SERVER);
            session.versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("init: " + e);
        }
        LocaleUtils localeUtils = LocaleUtils.SingletonHolder.instance;
        // The resolved language tag is stored in the session and is also the language the settings
        // are requested for.
        String lang = LocaleUtils.localeTag(localeUtils.resolveLocale(activity));
        session.lang = lang;
        session.appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext);
        session.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        session.sdkVersion = ResourceUtils.getString(activity, "com_veldatix_sdk_version");

        // Billing and the feedback and settings handlers are readied before the settings request
        // is made.
        PaymentProcessor.SingletonHolder.INSTANCE.setUpBilling(activity);
        FeedbackManager.SingletonHolder.instance.initHandler();
        SettingLoader loader = SettingLoader.SettingLoaderHolder.INSTANCE;
        loader.initHandler();
        loader.requestSettings(lang, new OperateCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                settings = result;
                callback.onSuccess();
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is used as a string-resource name for ResourceUtils, and the
                // game always gets code -1.
                Logger.error("init failed: " + msg);
                callback.onFailure(-1, ResourceUtils.getString(activity, msg));
            }
        });
    }

    /**
     * signIn and autoSignIn both take the visitor path, and neither shows a screen.
     */
    public void signIn(Activity activity, SignInCallback callback) {
        signInAsVisitor(activity, callback);
    }

    public void autoSignIn(Activity activity, SignInCallback callback) {
        signInAsVisitor(activity, callback);
    }

    /**
     * The sign-in screens (email, Google, Facebook) are a sign-in service that is not here: both
     * sign-ins take this device's visitor account, which the server creates on first sight.
     */
    private void signInAsVisitor(final Activity activity, final SignInCallback callback) {
        // The id is read or made on the calling thread, before the request thread starts, so any
        // preference write happens here.
        final String udid = getDeviceId(activity);
        JSONObject data = new JSONObject();
        try {
            data.put("udid", udid);
        } catch (Exception e) {
            Logger.error("signIn: " + e);
        }
        request("sdk.user.visitorLogin", data, new Answer() {
            @Override
            public void onAnswer(ApiResponse response, int code, String msg) {
                // Success needs code 1 and a data object. A reply with no state gives code 0 and
                // an empty message, so the localized sign-in-failed text is passed on instead.
                if (code != 1 || response.data == null) {
                    callback.onFailure(code, msg.isEmpty() ? ResourceUtils.getString(activity, "com_veldatix_sdk_toast_sign_in_failed") : msg);
                    return;
                }
                JSONObject user = response.data;
                // Each flag is true only when the server sends 1. A missing key reads as 0, which
                // gives false.
                SignInResult result = new SignInResult(SignInResult.AccountType.VISITOR, user.optString("uid"),
                        user.optString("nickname"), user.optString("sid"),
                        user.optInt("isNewRegisterForGame") == 1, user.optInt("isOldUserForPlatform") == 1);
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.user = result;
                loginInfo.udid = udid;
                // No advertising-id service is part of this SDK.
                loginInfo.advertisingId = "";
                // From here on, pay accepts orders and submitExtraData sends this uid. signOut
                // sets it back to null.
                SdkSession.Holder.instance.loginInfo = loginInfo;
                callback.onSuccess(result);
            }
        });
    }

    /** This device's id for the SDK: made once and kept in the SDK's preferences. */
    private static String getDeviceId(Context context) {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the id is stored before it is
        // sent. A stored empty string counts as missing and is replaced.
        SharedPreferences sp = context.getSharedPreferences("data_sdk_preferences.xml", 0);
        String udid = sp.getString("udid", "");
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString("udid", udid).commit();
        }
        return udid;
    }

    /** A sign-out that the game asks for: type 1. */
    public void signOut(Activity activity, SignOutCallback callback) {
        // Clears only the session's login. The udid in preferences stays, so the next sign-in
        // sends the same udid.
        SdkSession.Holder.instance.loginInfo = null;
        callback.onSuccess(1);
    }

    public void pay(Activity activity, OrderInfo order, PaymentCallback callback) {
        // Without a stored sign-in, the order is refused at once on the calling thread and never
        // reaches the payment processor.
        if (SdkSession.Holder.instance.loginInfo == null) {
            callback.onFailure(PaymentCallback.PAY_FAILURE, ResourceUtils.getString(activity, "com_veldatix_sdk_hint_not_sign_in"));
            return;
        }
        PaymentProcessor.SingletonHolder.INSTANCE.startPayment(activity, order, onMainThread(callback));
    }

    /** The payment flow answers from its worker threads too; the game hears on the main thread. */
    private PaymentCallback onMainThread(final PaymentCallback callback) {
        // Each answer is reposted to the main looper, in the order the payment flow produced them.
        return new PaymentCallback() {
            @Override
            public void onSuccess(final PayResult payResult) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(payResult);
                    }
                });
            }

            @Override
            public void onFailure(final int errCode, final String errMsg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(errCode, errMsg);
                    }
                });
            }
        };
    }

    public void submitExtraData(Activity activity, RoleInfo role, final SubmitCallback callback) {
        JSONObject data = new JSONObject();
        try {
            LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
            // Without a sign-in, the uid is sent as "" and the request still goes out.
            data.put("uid", loginInfo == null ? "" : loginInfo.user.getUid());
            data.put("type", role.getType());
            data.put("serverId", role.getServerId());
            data.put("serverName", role.getServerName());
            data.put("roleId", role.getRoleId());
            data.put("roleName", role.getRoleName());
            data.put("roleLevel", role.getRoleLevel());
            data.put("payLevel", role.getPayLevel());
            data.put("extension", role.getExtension());
        } catch (Exception e) {
            Logger.error("submitExtraData: " + e);
        }
        request("sdk.role.submit", data, new Answer() {
            @Override
            public void onAnswer(ApiResponse response, int code, String msg) {
                // Only code 1 is success. Code 0 (no state in the reply) and every other code go
                // to onFailure with the server's message, which may be "".
                if (code == 1) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /** The user center over the game (UserCenterDialog). */
    public void showProfile(Activity activity, RoleInfo role) {
        UserCenterDialog.show(activity, role);
    }

    public void logEventByFirebase(String name) {
        FirebaseAnalytics.getInstance(appContext).logEvent(name, new Bundle());
    }

    public void logEventByAppsflyer(String name) {
        // Sends the event with an empty value map.
        logEventByAppsflyer(name, new HashMap<String, Object>());
    }

    public void logEventByAppsflyer(String name, String contentType, String contentId, String content) {
        // Fills the three af_content keys; null arguments are stored as null values.
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_type", contentType);
        values.put("af_content_id", contentId);
        values.put("af_content", content);
        logEventByAppsflyer(name, values);
    }

    public void logEventByAppsflyer(String name, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(appContext, name, values);
    }

    /** The context with the SDK's language: the one the app specifies, else the resolved one. */
    public Context wrapConfigurationContext(Context base) {
        LocaleUtils localeUtils = LocaleUtils.SingletonHolder.instance;
        // A result identical to base is taken to mean no language was specified, and the resolved
        // locale is applied instead.
        Context specified = localeUtils.applySpecifiedLanguage(base);
        return specified != base ? specified : localeUtils.applyLocale(base, localeUtils.resolveLocale(base));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only activity results are forwarded, to the payment processor. The hooks below only log.
        PaymentProcessor.SingletonHolder.INSTANCE.dispatchActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Logger.debug("onCreate");
    }

    public void onStart(Activity activity) {
        Logger.debug("onStart");
    }

    public void onResume(Activity activity) {
        Logger.debug("onResume");
    }

    public void onPause(Activity activity) {
        Logger.debug("onPause");
    }

    public void onStop(Activity activity) {
        Logger.debug("onStop");
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.debug("onWindowFocusChanged " + hasFocus);
    }

    private interface Answer {
        void onAnswer(ApiResponse response, int code, String msg);
    }

    /** Sends one request off the main thread and answers on the main thread (code 0: no answer). */
    private void request(final String service, final JSONObject data, final Answer answer) {
        // Each call gets a new thread that waits on HttpClients.request; only the parsing and the
        // answer run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResponse response = HttpClients.request(service, data);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, state {"code":1,"msg":"ok"} gives 1 and "ok", and a missing
                        // state gives 0 and "".
                        int code = response.state == null ? 0 : response.state.optInt("code", 0);
                        String msg = response.state == null ? "" : response.state.optString("msg");
                        answer.onAnswer(response, code, msg);
                    }
                });
            }
        }).start();
    }

    private static final class InstanceHolder {
        static VeldaTixSDK instance = new VeldaTixSDK();
    }
}

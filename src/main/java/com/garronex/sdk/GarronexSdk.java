/*
 * Drives sign-in, payment, role-data submission, analytics events and an exit dialog through
 * VeldaTixSDK for a single stored activity. onCreate starts an asynchronous init, and login later
 * picks auto sign-in or the sign-in dialog from a mode kept in the activity's preferences. The
 * sign-in and sign-out callbacks rewrite that mode, so one session decides how the next one signs
 * in. gameInfoUpdate caches the latest role fields in usermap, which showUserCenter reads back.
 * Most forwarded lifecycle calls are gated on initFinish.
 */
package com.garronex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.garronex.api.NBConfig;
import com.garronex.api.NotifyHelper;
import com.garronex.api.ParamKey;
import com.veldatix.sdk.VeldaTixSDK;
import com.veldatix.sdk.common.SignInResult;
import com.veldatix.sdk.interfaces.InitCallback;
import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.interfaces.SignInCallback;
import com.veldatix.sdk.interfaces.SignOutCallback;
import com.veldatix.sdk.interfaces.SubmitCallback;
import com.veldatix.sdk.interfaces.YGInterfaceManager;
import com.veldatix.sdk.interfaces.YGRewardedAdCallback;
import com.veldatix.sdk.payment.entity.OrderInfo;
import com.veldatix.sdk.payment.entity.PayResult;
import com.veldatix.sdk.payment.entity.RoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game to VeldaTixSDK and forwards Activity lifecycle calls. onCreate must run first:
 * it stores mMainActivity, which most methods use without a null check.
 */
public class GarronexSdk {
    /**
     * Replaced on each successful sign-in; getUserId reads it and returns an empty string while it
     * is null.
     */
    private GarronexSdkUser mUser = null;

    /**
     * Set to true when the SDK's init succeeds. initStarted is true while an init is under way, so
     * doInitSdk does not start a second one; a failed init clears it, so the next login retries.
     */
    private boolean initFinish = false;
    private boolean initStarted = false;
    /**
     * Set true by a successful sign-in and false by a successful sign-out; sdklogin does nothing
     * while it is true.
     */
    private boolean hasLogin = false;
    private boolean bInitLogin = false;


    private Activity mMainActivity = null;
    /**
     * True from onCreate until login is called; if still true when init succeeds, AutoLoginFinish
     * is set.
     */
    private boolean IsAutoLogin = true;
    private boolean AutoLoginFinish = false;


    // -------------------VeldaTixSdk支付回调函数监听---------------------
    // 支付结果回调
    private PaymentCallback mPaymentCallback = new PaymentCallback() {
        @Override
        public void onSuccess(PayResult payResult) {
            // Payment results are only shown as a toast on the stored activity and logged; nothing
            // is passed back to the game.
            Toast.makeText(mMainActivity, "支付成功", Toast.LENGTH_SHORT).show();
            Log.i("SDKpay", "onSuccess:支付成功 ");
        }

        @Override
        public void onFailure(int code, String msg) {
            Toast.makeText(mMainActivity, "支付失败", Toast.LENGTH_SHORT).show();
            Log.i("SDKpay", "onFailure: 支付失败+msg： " + msg + " code: " + code);
        }
    };
    // -------------------VeldaTixSdk登录回调函数监听---------------------
    private SignInCallback mSignInCallback = new SignInCallback() {
        @Override
        public void onSuccess(SignInResult signInResult) {

            // Set before the user is built, so isLogin already reports true when
            // NotifyHelper.onLoginSuccess runs.
            hasLogin = true;
            final GarronexSdkUser user = new GarronexSdkUser();
            user.setUserId(signInResult.getUid());
            user.setUserName(signInResult.getNickname());
            user.setSessionId(signInResult.getSid());
            user.setChannelId(NBConfig.instance().GetConfigValue("channel"));
            // The same fixed id and key strings that doInitSdk hands to the SDK's init.
            user.setAppId("YOUR_APP_ID");
            user.setAppkey("YOUR_APP_KEY");
            mUser = user;
           NotifyHelper.onLoginSuccess(user, "");
            Log.i("", "onSuccess: signInResult :" + signInResult.toString());

            // Decides how the next login runs. A user newly registered for the game stores mode 2,
            // so the next sdklogin shows the dialog. An existing platform user who is not new
            // stores mode 1, so the next sdklogin auto signs in. If neither flag is set, the
            // stored mode is left as it was.
            if (signInResult.isNewRegisterForGame()) {
                saveDataForAutoLogin(mMainActivity, 2);
                Log.i("signinauto", "onSuccess: 自动登录失败");

            } else {
                if (signInResult.isOldUserForPlatform()) {
                    saveDataForAutoLogin(mMainActivity, 1);
                    Log.i("signinauto", "onSuccess: 自动登录成功");
                }
            }

            // Each of the four account types sends the same event name to both AppsFlyer and
            // Firebase; any other type logs no event.
            switch (signInResult.accountType){
                case EMAIL:
                    logEventByAppsflyer("login_email");
                    logEventByFirebase("login_email");
                    break;
                case GOOGLE:
                    logEventByAppsflyer("login_google");
                    logEventByFirebase("login_google");
                    break;
                case VISITOR:
                    logEventByAppsflyer("login_visitor");
                    logEventByFirebase("login_visitor");
                    break;
                case FACEBOOK:
                    logEventByAppsflyer("login_facebook");
                    logEventByFirebase("login_facebook");
                    break;
            }

        }

        @Override
        public void onFailure(int code, String msg) {
            // Only logged; hasLogin stays false, so a later login call can try again.
            Log.i("signin", "onFailure:uesr ");

        }
    };


    // -------------------VeldaTixSdk登出回调函数监听---------------------
    private SignOutCallback mSignOutCallback = new SignOutCallback() {
        @Override
        public void onSuccess(int signOutType) {
            hasLogin = false;
            // 注销成功
            Log.i("signout", "onSuccess: ");
            // Type 3 stores mode 2 and type 2 stores mode 1; both then call logout, which notifies
            // the game. Any other type only clears hasLogin and logs.
            if (signOutType == 3) {
                Log.i("signout", "onSuccess: 切换账号");
                saveDataForAutoLogin(mMainActivity, 2);
                logout();
            } else if (signOutType == 2) {
                Log.i("signout", "onSuccess: 正常退出");
                saveDataForAutoLogin(mMainActivity, 1);
                logout();
            }


            Log.i("sign out", "onSuccess: sign out success");
        }

        @Override
        public void onFailure(int code, String msg) {
            // 注销失败
            Log.i("sign out", "onSuccess: sign out failure");


        }
    };

    // -------------------VeldaTixSdk上传回调函数监听---------------------
    private SubmitCallback mSubmitCallback = new SubmitCallback() {
        @Override
        public void onSuccess() {
            // 上传成功
            Log.i("GarronexSdk", "onSuccess: 上传成功");
        }

        @Override
        public void onFailure(int code, String msg) {
            // 上传失败
            Log.i("GarronexSdk", "onSuccess: 失败");
        }
    };

    /**
     * Registered with YGInterfaceManager in setSdkCallback; its completion handler does nothing.
     */
    YGRewardedAdCallback mRewardedAdCallback = new YGRewardedAdCallback() {
        @Override
        public void onCompleted() {
            // 看完广告后的回调
        }
    };





    /**
     * Before init has succeeded, this only raises a flag and does not log in.
     */
    public void initSdk() {
        Log.i("JWsdk", "---initSdk---- intitfinish" + initFinish);

        // Before init succeeds this does not start init itself; only sdklogin and onCreate call
        // doInitSdk.
        if (false == initFinish) {
            bInitLogin = true;
            return;
        }

        // Goes through login, so IsAutoLogin is cleared as well.
        login();
    }

    private void doInitSdk() {
        if (initFinish == true || initStarted == true) {
            return;
        }

        // Set before the asynchronous init is posted, so a second call returns at once while the
        // SDK is not yet ready.
        initStarted = true;
        // The user object only carries the key and id strings into the init call below; it is not
        // stored.
        GarronexSdkUser user = new GarronexSdkUser();
        user.setAppkey("YOUR_APP_KEY");
        user.setAppId("YOUR_APP_ID");
        String appkey = user.getAppkey();
        String appid = user.getAppId();
        Log.i("doInitsdk", "doInitSdk:appkey= ***");
        Log.i("doInitsdk", "doInitSdk:appid= " + appid);
        Log.i("", "doInitSdk: intitfinish=true");


        // Init is posted to the UI thread, so this method can return before initFinish changes.
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                VeldaTixSDK.getInstance().init(mMainActivity, appkey, appid, new InitCallback() {

                    // 初始化回调监听

                    @Override
                    public void onSuccess() {
                        // initStarted stays true after success; the initFinish check at the top of
                        // this method then blocks any further init.
                        initFinish = true;
                        Log.i("SDKinit", "onSuccess:初始化SDK成功 ");
                        // IsAutoLogin is still true only if login was not called between onCreate
                        // and this success.
                        if (IsAutoLogin) {
                            AutoLoginFinish = true;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Clearing this is what allows the next doInitSdk call to start init
                        // again.
                        initStarted = false;
                        Log.i("SDKinit", "onFailure:初始化SDK失败 ");
                        Log.i("SDKinit", "onFailure: String msg)" + msg);
                        Log.i("SDKinit", "onFailure:int code " + code);
                    }

                });
            }

        });
    }

    public void login() {
        // Marks the login as explicit, so a later init success does not set AutoLoginFinish.
        IsAutoLogin = false;
        sdklogin();
    }

    /**
     * If init has not succeeded, this only starts it (unless it is under way) and returns; the
     * caller has to call again to sign in. Nothing happens once logged in. A stored mode other
     * than 1 or 2 does nothing.
     */
    private void sdklogin() {
        if (false == initFinish) {

            Log.i("JWsdk", "----initSdk    not  finish");
            bInitLogin = true;
            doInitSdk();
            return;
        }

        if (true == initFinish && false == hasLogin) {
            Log.i("JWsdk", "----sdklogin");
            // The mode is read from preferences on each call. On a first launch onCreate has
            // stored 2, so the sign-in dialog opens. After a returning platform user signed in, 1
            // is stored and autoSignIn runs instead. Both paths report to mSignInCallback.
            if (getDataForAutoLogin(mMainActivity) == 1) {//保存的登录方式为1时自动登录，为2时弹出登录界面
                autoSignIn();
            } else {
                if (getDataForAutoLogin(mMainActivity) == 2) {
                    VeldaTixSDK.getInstance().signIn(mMainActivity, mSignInCallback);
                }
            }
        }
    }

    public boolean isLogin() {
        return hasLogin;
    }

    public boolean isSdkInitFinish() {
        return initFinish;
    }

    public String getUserId() {
        // Returns an empty string before any successful sign-in.
        if (mUser != null) {
            return mUser.getUserId();
        }
        return "";
    }

    public void logEventByFirebase(String eventname) {
        VeldaTixSDK.getInstance().logEventByFirebase(eventname);
    }

    public void logEventByAppsflyer(String eventname) {
        VeldaTixSDK.getInstance().logEventByAppsflyer(eventname);
    }

    // 传入的参数不会上报，固定传空字符串
    public void logEventByAppsflyer2(String eventname, String str1, String str2, String str3) {
        VeldaTixSDK.getInstance().logEventByAppsflyer(eventname, "", "", "");
    }

    //用于自定义事件的参数
    public void logEventByAppsflyer3(String eventname, Map<String, Object> map) {
        VeldaTixSDK.getInstance().logEventByAppsflyer(eventname, map);
    }


    public void autoSignIn() {

        // Reports through mSignInCallback, the same path as the dialog sign-in, so hasLogin and
        // the stored mode are updated the same way.
        VeldaTixSDK.getInstance().autoSignIn(mMainActivity, mSignInCallback);
    }


    public void signOut() {
        // The sign-out result arrives later on mSignOutCallback, not here.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 注销结果通过注销回调接口返回
                VeldaTixSDK.getInstance().signOut(mMainActivity, mSignOutCallback);
            }
        });
    }

    public void logout() {
        // Sets initFinish to true whatever its value was, so later calls treat init as done.
        // NotifyHelper.onLogout is called without waiting for mSignOutCallback.
        initFinish = true;
        signOut();
        NotifyHelper.onLogout("");
    }


    /**
     * Keyed by ParamKey names and holding the values from the last successful gameInfoUpdate;
     * empty until then.
     */
    public Map<String, String> usermap = new HashMap<>();

    public void gameInfoUpdate(JSONObject roleInfo, String isCreate, String type) {
        try {
            // Each getString throws JSONException when its key is missing, which jumps to the
            // catch below. The level events fire before the later keys are read, so a missing name
            // or server key still logs the milestone but leaves usermap untouched.
            String roleId = roleInfo.getString(ParamKey.gameRoleID);
            String roleLevel = roleInfo.getString(ParamKey.gameRoleLevel);
            // Exact string match: a level of "100" logs complete_100_level, while "101" logs
            // nothing. A milestone is sent again on every update made at that level.
            switch (roleLevel) {
                case "100":
                    logEventByAppsflyer("complete_100_level");
                    logEventByFirebase("complete_100_level");
                    break;
                case "200":
                    logEventByAppsflyer("complete_200_level");
                    logEventByFirebase("complete_200_level");
                    break;
                case "300":
                    logEventByAppsflyer("complete_300_level");
                    logEventByFirebase("complete_300_level");
                    break;
                case "400":
                    logEventByAppsflyer("complete_400_level");
                    logEventByFirebase("complete_400_level");
                    break;
            }
            String roleName = roleInfo.getString(ParamKey.gameRoleName);
            String serverId = roleInfo.getString(ParamKey.serverID);
            String serverName = roleInfo.getString(ParamKey.serverName);
            String vipLevel = roleInfo.getString(ParamKey.vipLevel);


            //分别存入用户信息，供用户中心使用
            usermap.put(ParamKey.serverID,serverId);
            // Together with the serverId entry above, each successful update overwrites all six
            // entries.
            usermap.put(ParamKey.serverName,serverName);
            usermap.put(ParamKey.gameRoleName,roleName);
            usermap.put(ParamKey.gameRoleLevel,roleLevel);
            usermap.put(ParamKey.gameRoleID,roleId);
            usermap.put(ParamKey.vipLevel,vipLevel);


            //根据不同的值指定相应的类型（来自于游戏）
            String Type = "";

            // Maps the game's update type to the SDK's role type code. For example, enterServer
            // gives "3", createRole gives "2" and levelup gives "4".
            if (type.equals(ParamKey.enterServer))
                Type = "3";
            else if (type.equals(ParamKey.createRole))
                Type = "2";
            else if (type.equals(ParamKey.levelup))
                Type = "4";

            Log.i("GarroNex","roleName: "+roleName+" serverId: "+serverId+" serverName: "+serverName+" vipLevel: "+vipLevel+" roleId: "+roleId+" type: "+Type);

            // Only the three recognised types submit role data; any other type leaves Type as the
            // "" literal and nothing is sent.
            if(Type!=""){
                RoleInfo.Builder builder = new RoleInfo.Builder();
                RoleInfo role = builder.withType(Type)
                        .withServerId(serverId)
                        .withServerName(serverName)
                        .withRoleId(roleId)
                        .withRoleName(roleName)
                        .withRoleLevel(roleLevel)
                        .withPayLevel(vipLevel)
                        .withExtension("")
                        .build();
                // The outcome goes to mSubmitCallback, which only logs it.
                VeldaTixSDK.getInstance().submitExtraData(mMainActivity, role, mSubmitCallback);
            }

        } catch (JSONException e) {

            // isCreate is used only in this error log.
            Log.e("GarronexSdk", "gameInfoUpdate error: gameRoleInfo = " +
                    roleInfo.toString() + "\nisCreate = " + isCreate + "\noptionType = " + type);
        }
    }

    public void pay(JSONObject orderInfo, JSONObject roleInfoJo, String orderId) {
        try {
            String price = orderInfo.getString(ParamKey.amount);
            // The parsed float and the counts appear only in the log below; the order is built
            // from the price string and does not carry a count.
            float floatPrice = Float.parseFloat(price);
            String count = orderInfo.getString(ParamKey.count);
            int parsedCount = Integer.parseInt(count);
            int intCount = parsedCount;
            // A count of zero or less is raised to 1 for logging, for example "0" or "-3" both
            // give 1.
            if (intCount <= 0)
                intCount = 1;
            String productId = orderInfo.getString(ParamKey.goodsID);
            String productName = orderInfo.getString(ParamKey.goodsName);
            String roleId = roleInfoJo.getString(ParamKey.gameRoleID);
            String roleLevel = roleInfoJo.getString(ParamKey.gameRoleLevel);
            String roleName = roleInfoJo.getString(ParamKey.gameRoleName);
            String serverId = roleInfoJo.getString(ParamKey.serverID);
            String serverName = roleInfoJo.getString(ParamKey.serverName);
            String vipLv = roleInfoJo.getString(ParamKey.vipLevel);
            // partyName, gameBalance and vipLv are only logged, but a missing key still throws and
            // aborts the whole payment.
            String partyName = roleInfoJo.getString(ParamKey.partyName);
            String gameBalance = roleInfoJo.getString(ParamKey.gameRoleBalance);
            mMainActivity.getPackageName();


            Log.i("GarronexSdk", "----serverId = " + serverId + "    serverName = " + serverName + "    roleName = " + roleName +
                    "    roleId = " + roleId + "    roleLevel = " + roleLevel + "    vipLv = " + vipLv +
                    "    gameBalance = " + gameBalance + "    partyName = " + partyName + "    cpOrderId = " + orderId+
                    "    productName = " + productName + "    count = " + parsedCount + "    intCount = " + intCount+
                    "    floatPrice = "+floatPrice+"    productId = "+productId+"    extendInfo = "+orderId);

            // The price is passed as the original string, not the parsed float.
            mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OrderInfo.Builder builder = new OrderInfo.Builder();
                    // Currency is fixed to USD and the notify URL is empty. The game's orderId
                    // travels as the order's extension field.
                    OrderInfo order = builder.withPrice(price)
                            .withProductId(productId)
                            .withProductName(productName)
                            .withServerId(serverId)
                            .withServerName(serverName)
                            .withRoleId(roleId)
                            .withRoleName(roleName)
                            .withRoleLevel(roleLevel)
                            .withCurrencyType("USD")
                            .withNotifyURL("")
                            .withExtension(orderId)
                            .build();
                    // The result is shown through mPaymentCallback.
                    VeldaTixSDK.getInstance().pay(mMainActivity, order, mPaymentCallback);

                }
            });
        } catch (JSONException e) {
            Log.e("JWsdk", "pay error: orderInfo = " + orderInfo.toString() +
                    "\n\rroleInfoJo = " + roleInfoJo.toString() + "\n\rorderId = " + orderId);
        }

    }

    /**
     * 用户中心：使用 gameInfoUpdate 保存的角色信息打开 SDK 的用户中心
     */
    public void showUserCenter() {

        Log.i("GarroNex","showUserCenter: 进入用户中心");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values come from the last gameInfoUpdate. Before any update each get returns
                // null, and those nulls go into the builder. No role type is set here, unlike in
                // gameInfoUpdate.
                final String serverId = usermap.get(ParamKey.serverID);
                final String serverName = usermap.get(ParamKey.serverName);
                final String roleId = usermap.get(ParamKey.gameRoleID);
                final String roleName = usermap.get(ParamKey.gameRoleName);
                final String roleLevel = usermap.get(ParamKey.gameRoleLevel);
                final String payLevel = usermap.get(ParamKey.vipLevel);

                Log.i("GarroNex","serverId: "+serverId+" serverName: "+serverName+" roleId: "+roleId+" roleName: "+roleName+" roleLevel: "+roleLevel+" payLevel: "+payLevel);

                RoleInfo.Builder builder = new RoleInfo.Builder();
                RoleInfo role = builder.withServerId(serverId)
                        .withServerName(serverName)
                        .withRoleId(roleId)
                        .withRoleName(roleName)
                        .withRoleLevel(roleLevel)
                        .withPayLevel(payLevel)
                        .withExtension("")
                        .build();
                VeldaTixSDK.getInstance().showProfile(mMainActivity, role);
            }
        });
    }

    /**
     * Forwarded only once init has succeeded, while onResume is always forwarded.
     */
    public void onPause(Activity activity) {
        Log.i("GarronexSdk", "----onPause");
        if (initFinish == true) {
            VeldaTixSDK.getInstance().onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        Log.i("GarronexSdk", "----onResume");
        // Forwarded before init too, and uses the activity argument rather than the stored one.
        VeldaTixSDK.getInstance().onResume(activity);
    }

    private void setSdkCallback(){
        // Registers the five callback fields with YGInterfaceManager; this runs again on each
        // onStart.
        YGInterfaceManager.getInstance().setSignInCallback(mSignInCallback);
        YGInterfaceManager.getInstance().setSignOutCallback(mSignOutCallback);
        YGInterfaceManager.getInstance().setPaymentCallback(mPaymentCallback);
        YGInterfaceManager.getInstance().setSubmitCallback(mSubmitCallback);
        YGInterfaceManager.getInstance().setRewardedAdCallback(mRewardedAdCallback);
    }
    public void onStart(Activity activity) {

        Log.i("GarronexSdk", "----onStart");
        // Uses the stored activity, not the argument. Debug logging is switched on at each start.
        VeldaTixSDK.getInstance().onStart(mMainActivity);

        // 如需Android log调用请将此打开
        VeldaTixSDK.getInstance().setDebug(true);
        setSdkCallback();
        if (initFinish == true) {
        }
    }

    public void onRestart(Activity activity) {
        Log.i("GarronexSdk", "----onRestart");
        if (initFinish == true) {
        }
    }

    /**
     * Ends the whole process once init has succeeded, so no code after this call returns.
     */
    public void onDestroy(Activity activity) {
        Log.i("GarronexSdk", "----onDestroy");
        if (initFinish == true) {
            System.exit(0);
        }
    }

    public void saveDataForAutoLogin(Activity activity, int login_type) {
        // Activity.getPreferences keys the file by the activity's class, so the mode is only seen
        // through the same activity class.
        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("IsAutoLogin", login_type);

        // commit writes synchronously after apply, so the mode is persisted by the time this
        // returns.
        editor.apply();
        editor.commit();
    }

    /**
     *
     * Return
     *          1 : auto sign-in
     *          2 : sign-in dialog
     *
     * */
    public int getDataForAutoLogin(Activity activity) {
        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        // Returns 0 when nothing was ever saved; sdklogin does nothing for 0, or for any value
        // other than 1 or 2.
        return pref.getInt("IsAutoLogin", 0);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mMainActivity = activity;

        // On a first launch the stored 0 becomes 2. A stored 1 is kept, and a stored 2 is
        // rewritten as 2. After this only 1 or 2 are stored, unless a caller saves another value.
        if (getDataForAutoLogin(mMainActivity) != 1)
        {
            saveDataForAutoLogin(mMainActivity, 2);
        }

        // Forwarded before init starts, while onStop, onPause and others wait for initFinish.
        VeldaTixSDK.getInstance().onCreate(mMainActivity, savedInstanceState);

        IsAutoLogin = true;
        // On a later onCreate this does nothing if init has already started or finished.
        doInitSdk();
    }

    public void onStop(Activity activity) {
        Log.i("GarronexSdk", "----onStop");
        if (initFinish == true) {
            // Uses the stored activity, not the argument.
            VeldaTixSDK.getInstance().onStop(mMainActivity);
        }
    }

    public void onNewIntent(Intent intent) {
        Log.i("GarronexSdk", "----onNewIntent");
        if (initFinish == true) {
        }
    }

    public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params) {
    }

    public Context attachBaseContext(Context context) {
        // Uses only the given context, so it can run before onCreate has stored the activity.
        return VeldaTixSDK.getInstance().wrapConfigurationContext(context);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("GarronexSdk", "----onActivityResult");
        if (initFinish == true) {
            VeldaTixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
        Log.i("keyCode：", keyCode + "");
        // Returns true for every key after logging it, so callers treat each key event as handled;
        // nothing is forwarded to the SDK.
        return true;

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("GarronexSdk", "----onRequestPermissionsResult");
        // Only the first result is checked. For example, if the first of two permissions is
        // granted and the second denied, success is logged. An empty array logs failure. Nothing
        // besides logging happens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Log.i("GarronexSdk", "权限申请成功");
        }else {
            Log.i("GarronexSdk", "权限申请失败");
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i("GarronexSdk", "----onWindowFocusChanged");
        if (initFinish == true) {
            // Uses the stored activity, not the caller's.
            VeldaTixSDK.getInstance().onWindowFocusChanged(mMainActivity, hasFocus);
        }
    }

    public void showExitDlg() {
        Log.i("GarronexSdk", "showExitDlg");

        // The only method here that checks for a missing activity, and it returns quietly before
        // onCreate.
        if (mMainActivity == null)
        {
            return;
        }

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // isSdkHasExitDialog returns false, so the local confirmation dialog is the branch
                // that runs.
                if (isSdkHasExitDialog())
                {
                    Log.i("GarronexSdk", "showExitDlg: 有渠道退出框");
                } else {

                    Log.i("GarronexSdk", "showExitDlg: 没有渠道退出框");
                    new AlertDialog.Builder(mMainActivity)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming finishes the stored activity; the cancel button
                                    // has no listener and just dismisses the dialog.
                                    mMainActivity.finish();

                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

            }
        });
    }

    public String GetConfigValue(String key, String defValue) {
        // Three keys are answered locally and ignore defValue; any other key is read from NBConfig
        // with defValue.
        if (key.equals("packageId"))
        {
            return mMainActivity.getPackageName();
        }
        else if(key.equals("QD_Key"))
        {
            return getQDKey();
        }
        else if(key.equals("QD_Code1") || key.equals("QD_Code2"))
        {
            // Both code keys return the QD_Code1 value, so QD_Code2 is never read from the config.
            return getQDCode();
        }
        else
        {
            NBConfig.instance().GetConfigValue(key, defValue);
        }

        return NBConfig.instance().GetConfigValue(key, defValue);
    }

    public String getQDKey() {
        // Uses the one-argument NBConfig lookup, so no default is supplied.
        String qdkey = NBConfig.instance().GetConfigValue("QD_Key");
        Log.i("GarronexSdk", "QD_KEY = " + qdkey);

        return qdkey;
    }

    public String getQDCode() {
        String qdCode = NBConfig.instance().GetConfigValue("QD_Code1");
        Log.i("GarronexSdk", "QD_CODE = " + qdCode);
        return qdCode;
    }

    /**
     * "sdkIniFinish" is the only recognised key; it reports whether init has succeeded. Every other
     * key returns an empty string.
     */
    public String GetValueFromSDK(String key) {
        if (key.equals("sdkIniFinish")) {
            return initFinish == true ? "true" : "false";
        }
        return "";
    }

    public boolean isSdkHasExitDialog() {
        // Reports that the SDK shows no exit dialog of its own, which sends showExitDlg to its
        // local dialog.
        return false;
    }
}

/*
 * Fetches basic settings on a worker thread and hands the parsed result to an OperateCallback on
 * the thread whose Looper backs the handler. initHandler must be called before requestSettings,
 * because RequestRunnable posts every outcome through the loader's handler field. SettingHandler
 * then parses the success payload into a map of lang, official site, fan page, ad ID mapping and
 * third-party-pay flag, or forwards the failure message. The callback and handler are shared
 * fields of the single instance, so a later request replaces the callback that pending results
 * reach.
 */
package com.veldatix.sdk.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.veldatix.sdk.interfaces.OperateCallback;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载基础设置信息
 */
public final class SettingLoader {
    public OperateCallback<Map<String, Object>> callback;

    public static final class SettingLoaderHolder {
        /**
         * Created when the holder class is first touched, giving one lazily built loader that
         * getInstance returns.
         */
        public static SettingLoader INSTANCE = new SettingLoader();

        private SettingLoaderHolder() {
        }
    }


    private SettingLoader() {
    }

    private static SettingLoader getInstance() {
        return SettingLoaderHolder.INSTANCE;
    }

    /**
     * Missing string keys become empty strings; a missing adMobIds array or a non-object entry
     * throws JSONException, after which the values already read stand and the mapping keeps only
     * the entries added before the failure.
     */
    private void parseSettings(String string) {
        String lang = "";
        String gameOfficialSite = "";
        String facebookFansPage = "";
        boolean openThirdPartyPay = false;
        Map<String, String> adMobIdMapping = new HashMap<>();
        try {
            JSONObject data = new JSONObject(string);
            gameOfficialSite = data.optString("gameOfficialSite");
            lang = data.optString("lang");
            facebookFansPage = data.optString("facebookFansPage");
            // Only the exact string "1" turns third-party pay on; "0", "true" or a missing key
            // leave it false.
            openThirdPartyPay = TextUtils.equals(data.optString("thirdpartyPay"), "1");

            JSONArray jsonArray = data.getJSONArray("adMobIds");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A repeated cpId keeps the googleId of its last entry.
                adMobIdMapping.put(jsonObject.optString("cpId"), jsonObject.optString("googleId"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("lang", lang);
            result.put("gameOfficialSite", gameOfficialSite);
            result.put("facebookFansPage", facebookFansPage);
            result.put("adMobIdMapping", adMobIdMapping);
            result.put("openThirdPartyPay", openThirdPartyPay);
            callback.onSuccess(result);
        }
    }

    public void requestSettings(final String lang, final OperateCallback<Map<String, Object>> callback) {
        this.callback = callback;
        // Each call starts a new thread and nothing stops an earlier one, so two calls can both
        // deliver results.
        new Thread(new RequestRunnable(this, lang)).start();
    }

    public static final class RequestRunnable implements Runnable{
        final SettingLoader loader;
        final String lang;
        public RequestRunnable(SettingLoader settingLoader, String lang){
            this.loader = settingLoader;
            this.lang = lang;
        }

        @Override
        public final void run(){
            // Stays empty when the reply has no state, so the failure message can be an empty
            // string.
            String errorMsg = "";
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            try {
                ApiResponse result = BasicSettingFetcher.getBasicSetting(lang);
                int code = 0;
                JSONObject data;
                if (result.state != null) {
                    // A missing code defaults to 0, which counts as failure. Example: state
                    // {"code":1} with a data object sends MSG_SUCCESS; {"code":0,"msg":"busy"}
                    // sends MSG_FAILURE carrying "busy".
                    code = result.state.optInt("code", 0);
                    errorMsg = result.state.optString("msg");
                    data = result.data;
                } else {
                    data = null;
                }
                // code 1 marks a successful response
                if (data != null && code == 1) {
                    // Only the data object's text crosses threads; the handler parses it again on
                    // its own thread.
                    bundle.putString("responseData", data.toString());
                    message.setData(bundle);
                    message.what = SettingHandler.MSG_SUCCESS;
                    loader.handler.sendMessage(message);
                } else {
                    message.what = SettingHandler.MSG_FAILURE;
                    message.obj = errorMsg;
                    loader.handler.sendMessage(message);
                }
            } catch (Exception e) {
                // Replaces any server message with this fixed key on the exception path.
                errorMsg = "com_veldatix_sdk_toast_get_basic_setting_exception";
                Logger.error(errorMsg);
                message.what = SettingHandler.MSG_FAILURE;
                message.obj = errorMsg;
                loader.handler.sendMessage(message);
                e.printStackTrace();
            }
        }
    }

    public SettingHandler handler;

    public void initHandler() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one, and that thread is where the callbacks fire.
        handler = new SettingHandler(this);
    }

    private void notifyFailure(String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }

    /**
     * Passing null removes every pending message and callback, so a queued result never reaches
     * the callback.
     */
    private void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static SettingHandler getHandler(SettingLoader settingLoader) {
        return settingLoader.handler;
    }

    /**
     * Delivers the fetch result on the handler's thread; holds the loader weakly.
     */
    public static final class SettingHandler extends Handler {
        public static final int MSG_SUCCESS = 1;
        public static final int MSG_FAILURE = 2;
        /**
         * Weak so that a queued message does not keep the loader reachable; once the reference is
         * cleared, messages are dropped.
         */
        private WeakReference<SettingLoader> loaderRef;

        public SettingHandler(SettingLoader settingLoader) {
            loaderRef = new WeakReference<>(settingLoader);
        }

        @Override
        public final void handleMessage(Message msg) {
            SettingLoader loader = loaderRef.get();
            if (loader == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SUCCESS: {
                    // The parsing below repeats parseSettings, so the two must stay in step on
                    // keys and defaults.
                    String string = msg.getData().getString("responseData");
                    String lang = "";
                    String gameOfficialSite = "";
                    String facebookFansPage = "";
                    boolean openThirdPartyPay = false;
                    Map<String, String> adMobIdMapping = new HashMap<>();
                    try {
                        JSONObject data = new JSONObject(string);
                        gameOfficialSite = data.optString("gameOfficialSite");
                        lang = data.optString("lang");
                        facebookFansPage = data.optString("facebookFansPage");
                        openThirdPartyPay = TextUtils.equals(data.optString("thirdpartyPay"), "1");

                        JSONArray jsonArray = data.getJSONArray("adMobIds");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            adMobIdMapping.put(jsonObject.optString("cpId"), jsonObject.optString("googleId"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (loader.callback != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("lang", lang);
                        result.put("gameOfficialSite", gameOfficialSite);
                        result.put("facebookFansPage", facebookFansPage);
                        result.put("adMobIdMapping", adMobIdMapping);
                        result.put("openThirdPartyPay", openThirdPartyPay);
                        loader.callback.onSuccess(result);
                    }
                    break;
                }
                case MSG_FAILURE: {
                    // Carries the server msg, the fixed exception key, or an empty string.
                    String message = (String) msg.obj;
                    if (loader.callback != null) {
                        loader.callback.onFailure(message);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}

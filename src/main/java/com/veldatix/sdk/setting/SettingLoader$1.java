package com.veldatix.sdk.setting;

import android.os.Bundle;
import android.os.Message;

import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;

import org.json.JSONObject;

/**
 * Runs on the thread started by requestSettings. Each path sends exactly one message to
 * loader.handler.
 */
public final class SettingLoader$1 implements Runnable{
    final SettingLoader loader;
    final String lang;
    public SettingLoader$1(SettingLoader settingLoader, String lang){
        this.loader = settingLoader;
        this.lang = lang;
    }

    @Override
    public final void run(){
        String errorMsg = "";
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        try {
            BasicSettingFetcher fetcher = BasicSettingFetcher.BasicSettingFetcherHolder.INSTANCE;
            ApiResponse result = BasicSettingFetcher.getBasicSetting(lang);
            int code = 0;
            JSONObject data;
            // A null state means the fetch or its JSON parse failed. It is reported as a failure
            // with an empty message.
            if (result.state != null) {
                code = result.state.optInt("code", 0);
                errorMsg = result.state.optString("msg");
                data = result.data;
            } else {
                data = null;
            }
            // code 1 marks a successful response
            if (data != null && code == 1) {
                // The Bundle carries the data as a string, and the handler parses it again.
                bundle.putString("responseData", data.toString());
                message.setData(bundle);
                message.what = SettingLoader.SettingHandler.MSG_SUCCESS;
                loader.handler.sendMessage(message);
            } else {
                message.what = SettingLoader.SettingHandler.MSG_FAILURE;
                message.obj = errorMsg;
                loader.handler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any exception is reported with this fixed text instead of the server's message.
            errorMsg = "com_veldatix_sdk_toast_get_basic_setting_exception";
            Logger.error(errorMsg);
            message.what = SettingLoader.SettingHandler.MSG_FAILURE;
            message.obj = errorMsg;
            loader.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}

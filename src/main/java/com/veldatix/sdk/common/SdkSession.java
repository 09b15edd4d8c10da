package com.veldatix.sdk.common;

/**
 * What the SDK knows of this game and this sign-in. Some fields carry other request fields than
 * their names say: lastError is sent as "channel" (the app's version name), osVersion as
 * "appsFlyerId", platform as "lang", country as "androidId", language as "sdkVersion".
 */
public final class SdkSession {
    public LoginInfo loginInfo;
    public String billingKey;
    public String lastError;
    public String osVersion;
    public String platform;
    public String country;
    public String language;
    String gameCode;
    String channelId;

    private SdkSession() {
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setGame(String gameCode, String channelId) {
        this.gameCode = gameCode;
        this.channelId = channelId;
    }

    public static final class Holder {
        public static final SdkSession instance = new SdkSession();

        private Holder() {
        }
    }
}

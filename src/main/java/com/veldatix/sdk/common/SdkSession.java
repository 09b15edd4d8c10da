package com.veldatix.sdk.common;

/**
 * What the SDK knows of this game and this sign-in. The app's version name is sent as "channel".
 */
public final class SdkSession {
    public LoginInfo loginInfo;
    public String billingKey;
    public String versionName;
    public String appsFlyerId;
    public String lang;
    public String androidId;
    public String sdkVersion;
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

/*
 * Holds the signed-in player's ids, name and key as plain strings, each starting as "", so a
 * getter returns null only after its setter was given null.
 */
package com.garronex.sdk;

/**
 * The signed-in player as the game knows it. The token is the sign-in's session id.
 */
public class GarronexSdkUser {
    private String userId = "";
    private String userName = "";
    /**
     * Written by setSessionId and read back through getToken, which is its only getter.
     */
    private String sessionId = "";
    private String channelId = "";
    private String appId = "";
    private String appkey = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return sessionId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}

package com.veldatix.sdk.common;

/**
 * The signed-in account: the user, this device's id and its advertising id.
 */
public final class LoginInfo {
    public SignInResult user;
    public String udid;
    public String advertisingId;
}

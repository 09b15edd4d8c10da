package com.veldatix.sdk.interfaces;

/**
 * signOutType: 2 when the user signs out in the SDK's user center, 3 when they switch account
 * there, 1 for a sign-out the game asked for.
 */
public interface SignOutCallback {
    void onSuccess(int signOutType);

    void onFailure(int code, String msg);
}

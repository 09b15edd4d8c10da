/*
 * Listener whose success carries a SignInResult and whose failure gives code and message.
 */
package com.veldatix.sdk.interfaces;

import com.veldatix.sdk.common.SignInResult;

public interface SignInCallback {
    void onSuccess(SignInResult signInResult);

    void onFailure(int code, String msg);
}

/*
 * Listener told of success with no value, or failure with code and message.
 */
package com.veldatix.sdk.interfaces;

public interface SubmitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

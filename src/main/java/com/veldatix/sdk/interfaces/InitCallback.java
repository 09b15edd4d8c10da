/*
 * Listener told of success with no value, or failure with code and message.
 */
package com.veldatix.sdk.interfaces;

public interface InitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

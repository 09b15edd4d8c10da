/*
 * Generic listener: success carries a result of type T, failure only a message.
 */
package com.veldatix.sdk.interfaces;

public interface OperateCallback<T> {
    void onSuccess(T result);

    void onFailure(String msg);
}

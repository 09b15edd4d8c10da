/*
 * Single-method listener with one onCompleted notice and no failure path.
 */
package com.veldatix.sdk.interfaces;

public interface YGRewardedAdCallback {
    void onCompleted();
}

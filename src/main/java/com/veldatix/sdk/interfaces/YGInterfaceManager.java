/*
 * Process-wide registry holding the host app's callbacks for submit, payment, rewarded ads,
 * sign-in and sign-out, reached through getInstance. Each setter overwrites the previous value, so
 * only the last registered callback of each kind is kept, and passing null clears it.
 */
package com.veldatix.sdk.interfaces;

import android.support.annotation.Keep;

public class YGInterfaceManager {

    private SubmitCallback submitCallback;
    private PaymentCallback paymentCallback;
    /**
     * These three fields are public, so they can also be assigned directly, bypassing the setters.
     */
    public YGRewardedAdCallback rewardedAdCallback;
    public SignInCallback signInCallback;
    public SignOutCallback signOutCallback;

    @Keep
    public static YGInterfaceManager getInstance() {
        return InstanceHolder.instance;
    }

    private SignInCallback getSignInCallback() {
        return signInCallback;
    }

    private SignOutCallback getSignOutCallback() {
        return signOutCallback;
    }

    private PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    private YGRewardedAdCallback getRewardedAdCallback() {
        return rewardedAdCallback;
    }

    private SubmitCallback getSubmitCallback() {
        return submitCallback;
    }

    @Keep
    public void setSubmitCallback(SubmitCallback callback) {
        submitCallback = callback;
    }

    @Keep
    public void setPaymentCallback(PaymentCallback callback) {
        paymentCallback = callback;
    }

    @Keep
    public void setSignOutCallback(SignOutCallback callback) {
        signOutCallback = callback;
    }

    @Keep
    public void setSignInCallback(SignInCallback callback) {
        signInCallback = callback;
    }

    @Keep
    public void setRewardedAdCallback(YGRewardedAdCallback callback) {
        rewardedAdCallback = callback;
    }

    private YGInterfaceManager() { }

    /**
     * The holder class is initialised on the first call to getInstance, so the single instance is
     * built lazily, and JVM class initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        static YGInterfaceManager instance = new YGInterfaceManager();
    }
}

/*
 * Callback through which a purchase reports its outcome: a PayResult on success, or one of the
 * integer codes below with a message on failure.
 */
package com.veldatix.sdk.interfaces;

import com.veldatix.sdk.payment.entity.PayResult;

public interface PaymentCallback {

    // Failure states definition.
    int NETWORK_ERROR = 1;
    int PAYMENT_ORDER_REPORT_ERROR = 2;

    int GOOGLE_PAY_SERVICE_INVALID = 3;
    int GOOGLE_PAY_SETUP_FAILURE = 4;
    int GOOGLE_PAY_FAILURE = 5;

    int PAY_FAILURE = 6;

    int ONE_STORE_PAY_FAILURE = 17;
    int ONE_STORE_PAY_NEED_UPDATE = 18;
    int ONE_STORE_PAY_SERVICE_DISCONNECTED = 19;
    int ONE_STORE_PAY_REMOTE_EXCEPTION = 20;
    int ONE_STORE_PAY_NOT_SIGN_IN = 21;
    int ONE_STORE_PAY_ERROR = 22;
    int ONE_STORE_PAY_SECURITY_EXCEPTION = 23;
    int ONE_STORE_PAY_SERVICE_INVALID = 24;
    int ONE_STORE_PAY_CANCEL = 25;
    int ONE_STORE_PAY_CONSUME_FAILURE = 32;

    int SAMSUNG_PAY_SERVICE_INVALID = 48;

    void onSuccess(PayResult payResult);
    /**
     * PayManager reports GOOGLE_PAY_FAILURE, GOOGLE_PAY_SETUP_FAILURE, GOOGLE_PAY_SERVICE_INVALID
     * and PAYMENT_ORDER_REPORT_ERROR through this method.
     */
    void onFailure(int errCode, String errMsg);
}

/*
 * Contract for a payment channel: initialise with an activity, pay with a callback, forward
 * activity results, then release on destroy.
 */
package com.veldatix.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.veldatix.sdk.payment.entity.PayInfo;

public interface IPayment {
    void init(Activity activity);

    void pay(Activity activity, PayInfo info, PaymentCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);
}

/*
 * Reacts to the web payment dialog closing by checking the order with the server, then reports to
 * the processor's callback. onClose waits 1.5 s and calls PaymentApi.queryPay with the order id. A
 * state code of 1 builds a PayResult from the stored PayInfo. Any other code goes to the
 * processor's failure path.
 */
package com.veldatix.sdk.payment;

import android.text.TextUtils;

import com.veldatix.sdk.interfaces.FragmentCloseCallback;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayResult;
import com.veldatix.sdk.utils.ResourceUtils;

/**
 * Holds the processor so it can reach its activity for strings and its callback for results, plus
 * the PayInfo of the order being closed.
 */
final class PaymentCloseCallback implements FragmentCloseCallback {

    final PaymentProcessor processor;

    final PayInfo payInfo;

    PaymentCloseCallback(PaymentProcessor processor, PayInfo payInfo) {
        this.processor = processor;
        this.payInfo = payInfo;
    }

    @Override
    public final void onClose() {
        // The sleep blocks whichever thread calls onClose for the full 1.5 s before the query
        // starts.
        try {
            // 延时1.5秒
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String msg = "";
        int code = 0;
        ApiResponse result = PaymentApi.queryPay(payInfo.getOrderId());
        // Without a state, code stays 0 and the message is empty. The result is then reported as
        // failure code 6 with the pay_cancel text.
        if (result.state != null) {
            code = result.state.optInt("code", 0);
            // A state with no msg key gets the pay_failure text. For example, {code:2} reports
            // pay_failure, while {code:2,msg:""} falls through to pay_cancel below.
            msg = result.state.optString("msg", ResourceUtils.getString(processor.activity, "com_veldatix_sdk_toast_pay_failure"));
        }
        if (code == 1) {
            PayResult payResult = new PayResult();
            payResult.setUid(payInfo.getUid());
            payResult.setPrice(payInfo.getPrice());
            payResult.setProductId(payInfo.getProductId());
            payResult.setOrderId(payInfo.getOrderId());
            payResult.setPayType(payInfo.getPayType());
            payResult.setCurrencyType(payInfo.getCurrencyType());
            payResult.setExtension(payInfo.getExtension());
            // Only an isSend value of 1 in data marks the result as sent. A missing or other value
            // leaves the PayResult default.
            if (result.data.optInt("isSend", 0) == 1) {
                payResult.setSend(true);
            }
            processor.callback.onSuccess(payResult);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = ResourceUtils.getString(processor.activity, "com_veldatix_sdk_toast_pay_cancel");
            }
            processor.notifyFailure(msg);
        }
    }
}

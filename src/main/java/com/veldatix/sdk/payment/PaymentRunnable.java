/*
 * Does the server side of starting a payment on a worker thread and hands the outcome to the
 * processor's handler. run first asks PaymentApi.getPayState for the pay type. Only the four known
 * types go on to PaymentApi.getOrderIdLegacy. A successful order becomes a PayInfo sent as
 * MSG_PAY_INFO, and every other outcome sends MSG_FAILURE with a text.
 */
package com.veldatix.sdk.payment;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.common.LoginInfo;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayParam;
import com.veldatix.sdk.utils.ResourceUtils;

public final class PaymentRunnable implements Runnable{
    final PaymentProcessor processor;
    final PayParam param;
    /**
     * Used only to load failure strings. startPayment passes its activity here.
     */
    final Context context;

    public PaymentRunnable(PaymentProcessor processor,PayParam param,Context context){
        this.processor=processor;
        this.param=param;
        this.context=context;
    }
    @Override
    public final void run() {
        // One Message is obtained, and exactly one of the three branches below fills it in and
        // sends it.
        Message msg = Message.obtain();
        String payState="";

        SdkSession session = SdkSession.Holder.instance;
        LoginInfo loginInfo = session.loginInfo;
        // Needs a logged-in session, because loginInfo and its user are read without checks.
        String uid = loginInfo.user.getUid();
        String uuid = loginInfo.udid;
        ApiResponse apiResult = PaymentApi.getPayState(uid,param);
        // A missing state counts as code 0. payState then stays empty, and the pay_state
        // failure is reported.
        int code = apiResult.state != null ? apiResult.state.optInt("code", 0) : 0;
        if (code == 1) {
            //获取支付方式    payState
            payState = apiResult.data.optString("payState", "");
        }

        // The pay type must equal one of the four constants exactly. For example, code 1 with
        // payState "5", or with no payState, takes the pay_state failure branch.
        if (TextUtils.equals(payState, PaymentProcessor.PAY_TYPE_GOOGLE) || TextUtils.equals(payState, PaymentProcessor.PAY_TYPE_WEB)
                || TextUtils.equals(payState, PaymentProcessor.PAY_TYPE_ONE_STORE)
                || TextUtils.equals(payState, PaymentProcessor.PAY_TYPE_SAMSUNG)) {
            ApiResponse result = PaymentApi.getOrderIdLegacy(uid, param);
            int orderCode = result.state != null ? result.state.optInt("code", 0) : 0;
            if (orderCode == 1) {
                // A missing order_id or pay_url becomes an empty string and is still passed on in
                // the PayInfo.
                String orderId = result.data.optString("order_id", "");
                String payUrl = result.data.optString("pay_url", "");
                PayInfo payInfo = new PayInfo();
                payInfo.setUid(uid);
                payInfo.setUuid(uuid);
                // Price, currency, product and extension come from the request, while the order id
                // and URL come from this response and the pay type from the first call.
                payInfo.setPrice(param.getPrice());
                payInfo.setCurrencyType(param.getCurrencyType());
                payInfo.setProductId(param.getProductId());
                payInfo.setProductName(param.getProductName());
                payInfo.setOrderId(orderId);
                payInfo.setPayType(payState);
                payInfo.setPayUrl(payUrl);
                payInfo.setExtension(param.getExtension());
                msg.what = PaymentProcessor.PaymentHandler.MSG_PAY_INFO;
                msg.obj = payInfo;
                // processor.handler must already exist, meaning setUpBilling ran before
                // startPayment. The PayInfo is then dispatched on the handler's thread.
                processor.handler.sendMessage(msg);
            } else {
                String errorMsg = ResourceUtils.getString(context, "com_veldatix_sdk_toast_get_order_id_failure");
                // A server "msg" replaces the local text whenever a state is present.
                errorMsg = result.state != null ? result.state.optString("msg", errorMsg) : errorMsg;
                msg.what = PaymentProcessor.PaymentHandler.MSG_FAILURE;
                msg.obj = errorMsg;
                processor.handler.sendMessage(msg);
            }

        } else {
            String errorMsg = ResourceUtils.getString(context, "com_veldatix_sdk_toast_get_pay_state_failure");
            errorMsg = apiResult.state != null ? apiResult.state.optString("msg", errorMsg) : errorMsg;
            msg.what = PaymentProcessor.PaymentHandler.MSG_FAILURE;
            msg.obj = errorMsg;
            processor.handler.sendMessage(msg);
        }
    }
}

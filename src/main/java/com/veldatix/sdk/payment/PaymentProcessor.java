/*
 * Runs the SDK payment flow through one shared processor. setUpBilling must run first: it reloads
 * cached orders, prepares the billing helper and starts its service binding, and creates the
 * handler. startPayment stores the activity and callback, then a worker thread asks the server for
 * a pay type and an order. That outcome returns through the handler, whose dispatchPayment caches
 * the order and opens either the web dialog or the Play purchase flow. Results reach the caller
 * through callback, and the host's activity results are routed back through
 * dispatchActivityResult.
 */
package com.veldatix.sdk.payment;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldatix.sdk.common.SdkConstants;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.interfaces.IPayment;
import com.veldatix.sdk.interfaces.PaymentCallback;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.payment.entity.PayParam;
import com.veldatix.sdk.payment.entity.PayResult;
import com.veldatix.sdk.payment.ui.WebPaymentDialog;
import com.veldatix.sdk.payment.util.BillingHelper;
import com.veldatix.sdk.payment.util.BillingResponse;
import com.veldatix.sdk.payment.util.BillingServiceConnection;
import com.veldatix.sdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>支付流程</p>
 */
public final class PaymentProcessor {

    /*
     * 支付方式 (google, 网页支付)
     */
    public static final String PAY_TYPE_GOOGLE ="1";
    public static final String PAY_TYPE_WEB = "2";
    public static final String PAY_TYPE_ONE_STORE = "3";
    public static final String PAY_TYPE_SAMSUNG = "4";

    /**
     * Moves worker-thread outcomes onto the thread whose Looper was current when setUpBilling
     * created the handler, so dispatchPayment and notifyFailure run there.
     */
    public static final class PaymentHandler extends Handler {
        public static final int MSG_PAY_INFO = 1;
        public static final int MSG_FAILURE = 2;
        /**
         * Held weakly so that queued messages don't keep the processor reachable. If it has been
         * collected, the message is dropped.
         */
        private WeakReference<PaymentProcessor> processorRef;

        public PaymentHandler(PaymentProcessor processor) {
            super();
            processorRef = new WeakReference<PaymentProcessor>(processor);
        }

        @Override
        public final void handleMessage(Message msg) {
            PaymentProcessor processor = processorRef.get();
            if (processor == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PAY_INFO:
                    // MSG_PAY_INFO must carry a PayInfo in obj and MSG_FAILURE a String, because
                    // the casts here assume those types.
                    PayInfo payInfo = (PayInfo) msg.obj;

                    processor.dispatchPayment(payInfo);
                    break;
                case MSG_FAILURE:
                    processor.notifyFailure((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * Singleton instance holding class
     */
    public static final class SingletonHolder {
        /**
         * Built on the first access to the holder class, which class initialization does once and
         * in a thread-safe way.
         */
        public static final PaymentProcessor INSTANCE = new PaymentProcessor();

        private SingletonHolder() {

        }
    }

    /**
     * Set by startPayment and used for fragments, strings and the purchase flow. It stays null
     * until the first payment starts.
     */
    public Activity activity;
    public PaymentHandler handler;
    /**
     * Read without a null check by notifyFailure, notifySuccess and dispatchPayment, so it must be
     * set before any outcome arrives.
     */
    public PaymentCallback callback;
    public boolean inProgress = false;
    /**
     * May be null. Both dispatchActivityResult and onActivityDestroy check for it before calling
     * it.
     */
    public IPayment paymentProvider;

    private PaymentProcessor() {
        // EMPTY
    }

    /**
     * Every failure reported through this method uses PAY_FAILURE as its code, with the given text
     * as the message.
     */
    public final void notifyFailure(String msg) {
        callback.onFailure(PaymentCallback.PAY_FAILURE, msg);
    }

    /*
     * Getter/Setter
     */

    private void setInProgress(boolean value) {
        inProgress = value;
    }

    private boolean getInProgress() {
        return inProgress;
    }

    private static PaymentProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void notifySuccess(PayResult result) {
        callback.onSuccess(result);
    }

    /**
     * Runs on the handler thread. The order is added to PayInfoCache and saved before the switch,
     * so it is stored whatever happens next. Pay types other than web and Google reach default, so
     * for them this method only caches the order.
     */
    private void dispatchPayment(PayInfo payInfo) {
        PayInfoCache.InstanceHolder.getInstance().addPayInfo(payInfo);
        PayInfoCache.InstanceHolder.getInstance().saveToPrefs();
        switch (payInfo.getPayType()) {
            case PAY_TYPE_WEB:
                // Any earlier dialog with the same tag is removed in this same transaction, and
                // the transaction goes on the back stack. This leaves at most one such dialog, and
                // Back reverses the transaction.
                FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                Fragment prev = activity.getFragmentManager().findFragmentByTag("WebPaymentDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);
                // When this dialog closes, the callback verifies the order with the server and
                // reports the outcome.
                WebPaymentDialog dialog = WebPaymentDialog.newInstance(payInfo, new PaymentCloseCallback(this, payInfo));
                dialog.show(ft, "WebPaymentDialog");
                break;
            case PAY_TYPE_GOOGLE: {//Google       IAB支付
                PayManager payManager = PayManager.InstanceHolder.instance;
                Activity currentActivity = activity;
                String productId = payInfo.getProductId();
                String orderId = payInfo.getOrderId();
                // The PayManager callback is replaced with the current caller's callback before
                // any check, so the failures below reach this payment's caller.
                payManager.paymentCallback = callback;
                // Each failed check reports through PayManager with its own code and text, then
                // returns before the purchase flow starts.
                if (!payManager.initialized) {
                    payManager.notifyFailure(PaymentCallback.GOOGLE_PAY_SETUP_FAILURE, ResourceUtils.getString(currentActivity, "com_veldatix_sdk_toast_google_init_failed"));
                    return;
                }
                if (!PayManager.isGooglePlayAvailable(currentActivity)) {
                    payManager.notifyFailure(PaymentCallback.GOOGLE_PAY_SERVICE_INVALID, ResourceUtils.getString(currentActivity, "com_veldatix_sdk_toast_google_play_service_unavailable"));
                    Logger.debug("com_veldatix_sdk_toast_google_play_service_unavailable");
                    return;
                }
                if (!payManager.initialized) {
                    payManager.notifyFailure(PaymentCallback.GOOGLE_PAY_SERVICE_INVALID, ResourceUtils.getString(currentActivity, "com_veldatix_sdk_toast_google_in_app_billing_unavailable"));
                    Logger.debug("com_veldatix_sdk_toast_google_in_app_billing_unavailable");
                    return;
                }
                // REQUEST_CODE_FIRST ties the purchase's activity result to
                // dispatchActivityResult. The order id goes to PurchaseFinishedCallback and also
                // as the last argument of the flow.
                payManager.billingHelper.launchPurchaseFlow(currentActivity, productId, SdkConstants.REQUEST_CODE_FIRST,
                        new PurchaseFinishedCallback(payManager, orderId, currentActivity), orderId);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Must be fed from the host activity's onActivityResult. REQUEST_CODE_FIRST goes to the
     * billing helper, which completes the flow started in dispatchPayment. One other fixed code
     * goes to paymentProvider when it is set, and every other code is ignored.
     */
    public void dispatchActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        if(requestCode==SdkConstants.REQUEST_CODE_FIRST){
            PayManager.InstanceHolder.instance.billingHelper.handleActivityResult(requestCode,resultCode,data);
        }else if(requestCode== 3587 && paymentProvider!=null)
            paymentProvider.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Must run before startPayment, on a thread with a Looper, because the handler that
     * PaymentRunnable sends to is only created at its end. A second call reuses the existing
     * billing helper but replaces the handler.
     */
    public void setUpBilling(Activity activity) {
        Context context = activity;
        //初始化支付缓存
        PayInfoCache payInfoCache = PayInfoCache.InstanceHolder.getInstance();
        if (activity != null) {
            // The cache keeps only the application context, held weakly. Its in-memory list is
            // replaced by the orders saved in preferences.
            payInfoCache.contextRef = new WeakReference<>(activity.getApplicationContext());
            payInfoCache.payInfos = payInfoCache.loadFromPrefs();
        }
        //初始化支付环境
        PayManager payManager = PayManager.InstanceHolder.instance;
        String billingKey = SdkSession.Holder.instance.billingKey;
        // The helper is created once and kept on PayManager, so later calls reuse it even with
        // another activity.
        if (payManager.billingHelper == null) {
            payManager.billingHelper = new BillingHelper(activity, billingKey);
        }
        BillingHelper billingHelper = payManager.billingHelper;
        if (billingHelper.isNotDisposed()) {
            billingHelper.debugLogging = false;
        }
        // Setup is tried only while PayManager is not initialized. If Play services are missing, a
        // toast is shown and no binding is attempted.
        if (!payManager.initialized) {
            String toast;
            if (!PayManager.isGooglePlayAvailable(activity)) {
                toast = ResourceUtils.getString(activity, "com_veldatix_sdk_toast_google_init_failed");
                Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
            } else {
                BillingHelper helper = payManager.billingHelper;
                BillingHelper.OnSetupFinishedListener listener = new BillingSetupCallback(payManager, activity);
                if (helper.isNotDisposed()) {
                    if (!helper.setupDone) {
                        Logger.debug("Starting in-app billing setup.");
                        helper.serviceConnection = new BillingServiceConnection(helper, listener);
                        // An explicit package is set on the billing bind intent.
                        // queryIntentServices first confirms that the device can resolve the
                        // service.
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        List<ResolveInfo> services = helper.context.getPackageManager().queryIntentServices(intent, 0);
                        // After a bind request, the setup outcome arrives later through
                        // BillingServiceConnection to the listener. If nothing resolves, the
                        // listener gets response code 3 at once.
                        if (services != null && !services.isEmpty()) {
                            helper.serviceBound = helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            Logger.debug("Billing service unavailable on device.");
                            listener.onSetupFinished(new BillingResponse(3));
                        }
                    } else if (helper.context != null && helper.context instanceof Application) {
                        context = helper.context;
                        toast = "IAB helper is already set up.";
                        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // The no-argument Handler constructor binds to the calling thread's Looper, so that thread
        // decides where later messages run.
        handler = new PaymentHandler(this);
    }

    private void onActivityDestroy(Activity activity) {
        if (paymentProvider != null) {
            paymentProvider.onDestroy(activity);
        }
    }

    /**
     * The fields hold only the latest caller's activity and callback, and later dispatches and
     * results use those. The server calls then run on a new thread, so this returns at once.
     */
    public void startPayment(final Activity activity, final PayParam param, final PaymentCallback callback) {
        this.activity = activity;
        this.callback = callback;
        new Thread(new PaymentRunnable(this,param,activity)).start();
    }

    /**
     * Sets neither activity nor callback, so the values stored by the last startPayment are used.
     */
    private void startPaymentFromContext(final Context context, final PayParam param) {
        new Thread(new PaymentRunnable(this,param,context)).start();
    }
    
    /**
     * Waits 1.5 s, then asks the server for the order state. Code 1 means success. A response
     * without a state gives code 0 and an empty message, which is replaced by the pay_cancel text.
     * The sleep blocks the calling thread.
     */
    private void verifyOrder(PayInfo payInfo) {
        try {
            // 延时1.5秒
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String msg = "";
        int code = 0;
        ApiResponse result = PaymentApi.queryPay(payInfo.getOrderId());
        if (result.state != null) {
            code = result.state.optInt("code", 0);
            // A state without msg gives the pay_failure text. For example, {code:2} reports that
            // text, while {code:2,msg:""} becomes pay_cancel below.
            msg = result.state.optString("msg", ResourceUtils.getString(activity, "com_veldatix_sdk_toast_pay_failure"));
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
            // Only isSend equal to 1 marks the result as sent. A missing value counts as 0.
            if (result.data.optInt("isSend", 0) == 1) {
                payResult.setSend(true);
            }
            notifySuccess(payResult);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = ResourceUtils.getString(activity, "com_veldatix_sdk_toast_pay_cancel");
            }
            notifyFailure(msg);
        }
    }
    
    /**
     * Performs the same wait, query and reporting as verifyOrder, but reads the activity of the
     * given processor and reports through it.
     */
    private static void verifyOrderStatic(PaymentProcessor processor, PayInfo payInfo) {
        try {
            // 延时1.5秒
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String msg = "";
        int code = 0;
        ApiResponse result = PaymentApi.queryPay(payInfo.getOrderId());
        if (result.state != null) {
            code = result.state.optInt("code", 0);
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
            if (result.data.optInt("isSend", 0) == 1) {
                payResult.setSend(true);
            }
            processor.notifySuccess(payResult);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = ResourceUtils.getString(processor.activity, "com_veldatix_sdk_toast_pay_cancel");
            }
            processor.notifyFailure(msg);
        }
    }
    
    private static void noOp() {}
}

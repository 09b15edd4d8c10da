/*
 * Mutable record of one order as it moves through the payment flow, with plain getters and setters
 * and a toString for logs. callbackInfo holds the JSON object built from the store's purchase
 * answer. consumed and resendTimes are public fields that also have accessors, so they can be
 * changed either way.
 */
package com.veldatix.sdk.payment.entity;

import org.json.JSONObject;

/**
 * One order on its way: what was bought, its pay type and URL, and for a store purchase the
 * store's answer (callbackInfo) that the server verifies.
 */
public final class PayInfo {
    private String uid;
    private String uuid;
    private String price;
    private String currencyType;
    private String productId;
    private String productName;
    private String orderId;
    private String gameOrderId;
    private String payType;
    private String payUrl;
    private String extension;
    /**
     * PurchaseFinishedCallback sets this to an object with inapp_purchase_data,
     * inapp_data_signature and message keys; it is null until then.
     */
    private JSONObject callbackInfo;
    /**
     * PurchaseFinishedCallback sets this true and saves the entry before consuming the purchase,
     * so the saved record outlives the consume.
     */
    public boolean consumed;
    /**
     * Count of resends; it starts at the int default 0, and nothing here bounds it.
     */
    public int resendTimes;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * productName has no getter here; it is read only by toString.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public JSONObject getCallbackInfo() {
        return callbackInfo;
    }

    public void setCallbackInfo(JSONObject callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public int getResendTimes() {
        return resendTimes;
    }

    public void setResendTimes(int resendTimes) {
        this.resendTimes = resendTimes;
    }

    @Override
    public String toString() {
        // Leaves out uid, uuid, currencyType, gameOrderId, payUrl, extension and callbackInfo, so
        // the log line carries no purchase data or signature.
        return "PayInfo{orderId=" + orderId + ", productId=" + productId + ", productName=" + productName + ", price=" + price
                + ", payType=" + payType + ", consumed=" + consumed + ", resendTimes=" + resendTimes + "}";
    }
}

/*
 * Record of a finished order with setters and no getters, so its values can't be read back through
 * this class.
 */
package com.veldatix.sdk.payment.entity;

/**
 * A paid order. send: the server has already delivered it to the game's server.
 */
public final class PayResult {
    /**
     * uid and the other strings stay null until their setter runs.
     */
    private String uid;
    private String price;
    private String productId;
    private String orderId;
    private String payType;
    private String currencyType;
    private String extension;
    /**
     * Defaults to false, so a result counts as not delivered until setSend(true) is called.
     */
    private boolean send;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}

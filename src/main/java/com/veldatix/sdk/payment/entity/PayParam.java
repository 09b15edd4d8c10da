/*
 * Read-only view of what a pay call asks for. The fields are package-private, so only classes in
 * this package, such as OrderInfo's Builder, can set them.
 */
package com.veldatix.sdk.payment.entity;

/**
 * What one pay call asks for: the product, the price and the role that pays.
 */
public class PayParam {
    /**
     * All fields are strings, price included, and they stay null until set; nothing is parsed or
     * checked here.
     */
    String price;
    String productId;
    String productName;
    String serverId;
    String serverName;
    String roleId;
    String roleName;
    String roleLevel;
    String currencyType;
    String notifyURL;
    String extension;

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public String getExtension() {
        return extension;
    }
}

/*
 * Builds a game order. The Builder sets PayParam's package-visible fields one at a time and
 * returns itself, so calls chain, and build returns that same object. Any field not set stays
 * null.
 */
package com.veldatix.sdk.payment.entity;

/**
 * The game's order; it is the PayParam of its pay call.
 */
public final class OrderInfo extends PayParam {

    public static final class Builder {
        /**
         * One order per builder: build hands out this instance without copying, so calls on the
         * builder after build still change the returned order.
         */
        private final OrderInfo order = new OrderInfo();

        public Builder withPrice(String price) {
            order.price = price;
            return this;
        }

        public Builder withProductId(String productId) {
            order.productId = productId;
            return this;
        }

        public Builder withProductName(String productName) {
            order.productName = productName;
            return this;
        }

        public Builder withServerId(String serverId) {
            order.serverId = serverId;
            return this;
        }

        public Builder withServerName(String serverName) {
            order.serverName = serverName;
            return this;
        }

        public Builder withRoleId(String roleId) {
            order.roleId = roleId;
            return this;
        }

        public Builder withRoleName(String roleName) {
            order.roleName = roleName;
            return this;
        }

        public Builder withRoleLevel(String roleLevel) {
            order.roleLevel = roleLevel;
            return this;
        }

        public Builder withCurrencyType(String currencyType) {
            order.currencyType = currencyType;
            return this;
        }

        public Builder withNotifyURL(String notifyURL) {
            order.notifyURL = notifyURL;
            return this;
        }

        public Builder withExtension(String extension) {
            order.extension = extension;
            return this;
        }

        /**
         * Nothing is checked here; a missing price or product id reaches callers as null.
         */
        public OrderInfo build() {
            return order;
        }
    }
}

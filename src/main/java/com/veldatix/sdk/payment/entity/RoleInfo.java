/*
 * Game role record with getters only. Outside this package it is filled through the nested
 * Builder, whose with-methods each set one field and return the builder for chaining.
 */
package com.veldatix.sdk.payment.entity;

/**
 * The game's role. type: 2 created, 3 entered the server, 4 levelled up.
 */
public final class RoleInfo {
    /**
     * Stored as a string, not a number, and not checked against the codes listed above; an unset
     * type stays null.
     */
    String type;
    String serverId;
    String serverName;
    String roleId;
    String roleName;
    String roleLevel;
    String payLevel;
    String extension;

    public String getType() {
        return type;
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

    public String getPayLevel() {
        return payLevel;
    }

    public String getExtension() {
        return extension;
    }

    public static final class Builder {
        /**
         * build returns this same instance, so one builder yields one role, and later with-calls
         * still change it.
         */
        private final RoleInfo role = new RoleInfo();

        public Builder withType(String type) {
            role.type = type;
            return this;
        }

        public Builder withServerId(String serverId) {
            role.serverId = serverId;
            return this;
        }

        public Builder withServerName(String serverName) {
            role.serverName = serverName;
            return this;
        }

        public Builder withRoleId(String roleId) {
            role.roleId = roleId;
            return this;
        }

        public Builder withRoleName(String roleName) {
            role.roleName = roleName;
            return this;
        }

        public Builder withRoleLevel(String roleLevel) {
            role.roleLevel = roleLevel;
            return this;
        }

        public Builder withPayLevel(String payLevel) {
            role.payLevel = payLevel;
            return this;
        }

        public Builder withExtension(String extension) {
            role.extension = extension;
            return this;
        }

        /**
         * No field is required; anything not set is null in the result.
         */
        public RoleInfo build() {
            return role;
        }
    }
}

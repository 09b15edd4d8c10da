/*
 * Carries one sign-in's account type, uid, nickname, session id and two server flags. The fields
 * are set once in the constructor and read through getters, except accountType, which is public
 * and writable.
 */
package com.veldatix.sdk.common;

public final class SignInResult {
    /**
     * The visitor sign-in in VeldaTixSDK builds its results with VISITOR.
     */
    public enum AccountType { EMAIL, GOOGLE, VISITOR, FACEBOOK }

    public AccountType accountType;
    String uid;
    String nickname;
    String sid;
    /**
     * VeldaTixSDK sets these from the server's 1-or-0 values: 1 gives true, anything else false.
     */
    boolean newRegisterForGame;
    boolean oldUserForPlatform;

    public SignInResult(AccountType accountType, String uid, String nickname, String sid,
                        boolean newRegisterForGame, boolean oldUserForPlatform) {
        this.accountType = accountType;
        this.uid = uid;
        this.nickname = nickname;
        this.sid = sid;
        this.newRegisterForGame = newRegisterForGame;
        this.oldUserForPlatform = oldUserForPlatform;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSid() {
        return sid;
    }

    public boolean isNewRegisterForGame() {
        return newRegisterForGame;
    }

    public boolean isOldUserForPlatform() {
        return oldUserForPlatform;
    }

    @Override
    public String toString() {
        // The sid is left out of this text.
        return "SignInResult{uid=" + uid + ", nickname=" + nickname + ", accountType=" + accountType
                + ", newRegisterForGame=" + newRegisterForGame + ", oldUserForPlatform=" + oldUserForPlatform + "}";
    }
}

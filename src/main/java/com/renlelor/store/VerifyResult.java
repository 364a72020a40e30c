/*
 * Immutable outcome of a store verification: the server's result code plus three yes/no flags. The
 * one-argument constructor sets every flag false and is used for non-success codes.
 */
package com.renlelor.store;

public final class VerifyResult {

    public final String code;
    public final boolean member, phoneSupport, productPurchased;

    public VerifyResult(String code) {
        this(code, false, false, false);
    }

    public VerifyResult(String code, boolean member, boolean phoneSupport, boolean productPurchased) {
        this.code = code;
        this.member = member;
        this.phoneSupport = phoneSupport;
        this.productPurchased = productPurchased;
    }
}

/*
 * WebPaymentDialog calls onClose on a new worker thread after dismissal.
 */
package com.veldatix.sdk.interfaces;

public interface FragmentCloseCallback {
    void onClose();
}

package com.veldatix.sdk.payment.util;

/**
 * The outcome of a billing operation: a Google Play response code (0 OK, 1 user canceled,
 * 2 service unavailable, 3 billing unavailable, 4 item unavailable, 5 developer error, 6 error,
 * 7 item already owned, 8 item not owned) and a message that names it.
 */
public final class BillingResponse {

    private final int response;

    public final String message;

    public BillingResponse(int response) {
        this.response = response;
        this.message = describe(response);
    }

    /**
     * The message is the given text followed by the code and its name.
     */
    public BillingResponse(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + describe(response) + ")";
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    private static String describe(int response) {
        switch (response) {
            case 0:
                return "0:OK";
            case 1:
                return "1:User Canceled";
            case 2:
                return "2:Service Unavailable";
            case 3:
                return "3:Billing Unavailable";
            case 4:
                return "4:Item unavailable";
            case 5:
                return "5:Developer Error";
            case 6:
                return "6:Error";
            case 7:
                return "7:Item Already Owned";
            case 8:
                return "8:Item not owned";
            default:
                return response + ":Unknown";
        }
    }

    @Override
    public String toString() {
        return "BillingResponse: " + message;
    }
}

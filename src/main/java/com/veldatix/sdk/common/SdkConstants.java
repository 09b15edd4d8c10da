package com.veldatix.sdk.common;

public final class SdkConstants {
    /** The request code of the Google Play purchase flow. */
    public static final int REQUEST_CODE_FIRST = 10001;

    /** The manifest meta-data that holds the SDK server's API address. */
    public static final String META_SERVER = "veldatix_sdk_server";

    /** The SDK server's API address, read from the manifest at init. */
    public static String serverUrl;

    private SdkConstants() {
    }
}
